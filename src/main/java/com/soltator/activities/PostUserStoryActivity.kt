/*
 * Lets the user post or edit a photo story. It reads an image Uri from the launching intent, plus
 * an optional existing story id and text, and hands the work to PostUserStoryViewModel. onCreate
 * finishes with RESULT_CANCELED when no image is given. Otherwise it registers observers that send
 * each LiveData to a handler object holding this activity, then wires the toolbar, note editor,
 * mention helper and bottom sheet. Typing goes through ReviewNoteWatcher and the character
 * counter, and the publish item submits the note, finishing with RESULT_OK only when submission
 * reports success.
 */
package com.soltator.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import fragments.FragmentTransactionHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.soltator.activityfeed.R
import com.soltator.viewmodels.PostUserStoryViewModel
import com.soltator.views.AnimationUtils
import com.soltator.views.PicassoHelper
import com.soltator.views.ViewUtils
import app.support.KeyboardHelper
import app.support.MentionHelper
import app.callbacks4.BlurStateHandler
import app.callbacks4.BottomSheetCallback
import app.callbacks4.CallbackObserver
import app.callbacks4.CounterHandler
import app.callbacks4.ErrorEventHandler
import app.callbacks4.ImageRequestHandler
import app.callbacks4.LiveDataObserver
import app.callbacks4.PhotoLiveDataObserver
import app.callbacks4.PreviewVisibleHandler
import app.callbacks4.ReviewNoteWatcher
import app.callbacks4.SubmitEnabledHandler
import app.callbacks4.SuccessEventHandler
import app.callbacks4.UploadStateHandler
import xm.PostUserStoryBinding

class PostUserStoryActivity : BaseActivity(), KeyboardHelper.ReviewNoteCallback {
    var counter: Int = DEFAULT_VALUE
    /**
     * Attached and detached through setTextWatcherEnabled, so it must be assigned before that
     * callback runs.
     */
    lateinit var reviewNoteWatcher: ReviewNoteWatcher
    var imageUri: Uri? = null
    var storyText: String? = null

    /**
     * Exposed as a plain public field. It is passed to the view model on every resume and stays
     * null until something assigns it.
     */
    @JvmField var blurContainer: ViewGroup? = null
    lateinit var mentionHelper: MentionHelper
    lateinit var binderView: PostUserStoryBinding
    var isSubmitting: Boolean = false
    /**
     * Long.MIN_VALUE marks a new story. Any other value makes onCreate read story_text and is
     * passed on to requestImage and submitUserStory.
     */
    var storyId: Long = Long.MIN_VALUE
    lateinit var postUserStoryViewModel: PostUserStoryViewModel
    /**
     * Used both as the editor's LengthFilter and as the limit for the remaining-character count.
     */
    val maxLength = 512

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binderView = PostUserStoryBinding.inflate(layoutInflater)
        setContentView(binderView.root)
        postUserStoryViewModel = ViewModelProvider(this@PostUserStoryActivity).get(
            PostUserStoryViewModel::class.java
        )
        imageUri = intent?.data

        intent?.let {
            storyId = it.getLongExtra(
                "story_id",
                Long.MIN_VALUE
            )
            // story_text is read only for an existing story, so a new post always starts blank.
            if (storyId != Long.MIN_VALUE) {
                storyText = it.getStringExtra(
                    "story_text"
                )
            }
        }

        // Returns before any observer is registered, so a launch without an image leaves no
        // view-model subscriptions.
        if (imageUri == null) {
            setResult(RESULT_CANCELED)
            supportFinishAfterTransition()
            return
        }

        // Every observer uses this activity as LifecycleOwner, so handlers receive updates only
        // while the activity's lifecycle is active.
        postUserStoryViewModel.uploadState.observe(
            this@PostUserStoryActivity,
            LiveDataObserver(UploadStateHandler(this), 0)
        )
        postUserStoryViewModel.errorEvent.observe(
            this@PostUserStoryActivity,
            PhotoLiveDataObserver(ErrorEventHandler(this), 3)
        )
        postUserStoryViewModel.successEvent.observe(
            this@PostUserStoryActivity,
            CallbackObserver(SuccessEventHandler(this), 3)
        )
        postUserStoryViewModel.imageRequest.observe(
            this@PostUserStoryActivity,
            CallbackObserver(ImageRequestHandler(this), 3)
        )
        postUserStoryViewModel.submitEnabled.observe(
            this@PostUserStoryActivity,
            CallbackObserver(SubmitEnabledHandler(this), 0)
        )
        postUserStoryViewModel.counter.observe(
            this@PostUserStoryActivity,
            LiveDataObserver(CounterHandler(this), 1)
        )
        postUserStoryViewModel.previewVisible.observe(
            this@PostUserStoryActivity,
            PhotoLiveDataObserver(PreviewVisibleHandler(this), 4)
        )
        postUserStoryViewModel.blurState.observe(
            this@PostUserStoryActivity,
            CallbackObserver(BlurStateHandler(this), 4)
        )

        binderView.toolbar.setTitleTextColor(-1)
        setSupportActionBar(binderView.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back_white_android_24pt)
            actionBar.setHomeButtonEnabled(true)
        }
        ViewUtils.setActionBarTypeface(this, binderView.toolbar)
        // Tapping the image container shows the preview again after it has been hidden.
        binderView.storyImageContainer.setOnClickListener {
            showPreviewImage()
        }
        // storyId is passed along so the view model can tell a new post from an edit.
        postUserStoryViewModel.requestImage(imageUri, storyId)
        storyText?.let {
            // The prefill happens before the watcher is attached further below, so setting this
            // text does not trigger ReviewNoteWatcher.
            if (it.isNotEmpty()) {
                binderView.reviewNote.setText(storyText)
                try {
                    // Puts the cursor after the prefilled text. Any exception is ignored, and the
                    // keyboard is still shown.
                    binderView.reviewNote.setSelection(binderView.reviewNote.text.length)
                } catch (ignored: Exception) {
                }
                KeyboardHelper.getInstance().showKeyboard(binderView.reviewNote)
            }
        }
        // Installed after the prefill, so it limits later edits to 512 characters but did not
        // filter the prefilled text.
        binderView.reviewNote.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxLength)
        )
        // mentionHelper is assigned below; the listener reads it only when tapped, after onCreate
        // has assigned it.
        binderView.userMention.setOnClickListener {
            mentionHelper.requestMentionOverlay()
        }

        val bottomSheetBehavior = BottomSheetBehavior.from(binderView.bottomSheet)
        bottomSheetBehavior.addBottomSheetCallback(BottomSheetCallback(this))

        mentionHelper =
            MentionHelper(
                this@PostUserStoryActivity,
                binderView.profileImage,
                binderView.reviewNote,
                this@PostUserStoryActivity,
                null,
                null
            )
        // Receives the bottom sheet behavior, so typing can act on the sheet.
        reviewNoteWatcher =
            ReviewNoteWatcher(
                this@PostUserStoryActivity,
                this@PostUserStoryActivity,
                bottomSheetBehavior
            )
        binderView.reviewNote.addTextChangedListener(
            reviewNoteWatcher
        )

        // When preferences are missing or hold no logo, no image is loaded into profileImage.
        preferences?.getString(
            "pref_key_logo",
            null
        )?.let { logo ->
            val request = com.squareup.picasso.Picasso.get().load(logo)
            request.fit()
            FragmentTransactionHelper.configureRequest(request)
            request.transform(PicassoHelper.profileImageTransformation)
            request.into(binderView.profileImage, null)
        }

        // Called once at startup so the preview is visible right away.
        showPreviewImage()
        postUserStoryViewModel.showAnimation(binderView.bottomSheet)
        // Sets the initial remaining count, which reflects any prefilled text.
        postUserStoryViewModel.updateCharacterCount(maxLength, binderView.reviewNote)
    }

    fun showPreviewImage() {
        // Fades the toolbar background to transparent and hides the up button while the image is
        // shown.
        binderView.toolbarBackground.animate().alpha(0f)
            .start()
        // Posting the call runs it after the toolbar's pending work on the UI queue.
        binderView.toolbar.post {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        AnimationUtils.showView(binderView.storyImageContainer)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.run {
            inflate(R.menu.post_user_story, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val isSmilar = item.itemId

        if (isSmilar == android.R.id.home) {
            setResult(RESULT_CANCELED)
            supportFinishAfterTransition()
        } else {
            // submitUserStory returns whether submission went ahead. On false the screen stays
            // open with its text intact.
            if (item.itemId == R.id.action_publish) {
                val success: Boolean =
                    postUserStoryViewModel.submitUserStory(
                        applicationContext,
                        imageUri,
                        binderView.reviewNote.text.toString(),
                        storyId
                    )
                if (success) {
                    setResult(RESULT_OK, Intent())
                    supportFinishAfterTransition()
                }
            }
        }
        // Runs for every item, including the home and publish cases handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Callback from KeyboardHelper that recomputes the count against maxLength.
     */
    override fun updateRemainingCharacters() {
        postUserStoryViewModel.updateCharacterCount(maxLength, binderView.reviewNote)
    }

    override fun setTextWatcherEnabled(z: Boolean) {
        val editText = binderView.reviewNote

        // TextView keeps listeners in a list, so enabling while the watcher is already attached
        // registers it a second time.
        if (z) {
            editText.addTextChangedListener(reviewNoteWatcher)
        } else {
            editText.removeTextChangedListener(reviewNoteWatcher)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, with blurContainer as it stands at that
        // moment.
        postUserStoryViewModel.onStart(blurContainer)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // postValue queues the update for the main thread, so it arrives after super has started
        // finishing the activity.
        postUserStoryViewModel.submitEnabled.postValue(false)
    }
}
