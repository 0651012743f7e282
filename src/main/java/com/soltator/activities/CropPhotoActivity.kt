/*
 * Shows a uCrop fragment for the photo passed in, then either returns the cropped Uri to the
 * caller when FROM_SCREEN is SETTINGS or opens PostUserStoryActivity with it. onCreate validates
 * the extras and builds a CropBuilder from the source Uri and a fixed cache output file. It merges
 * the aspect ratio and default options into it, then posts it through the view model, whose
 * observer installs the fragment. The fragment reports back through loadingProgress and
 * onCropFinish.
 */
package com.soltator.activities

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.soltator.CoreApplication
import com.soltator.activityfeed.R
import com.soltator.viewmodels.CropPhotoViewModel
import com.soltator.views.AnimationUtils
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import com.soltator.CoreApplication as AppComponent
import app.support.FeedSource
import wr.CropBuilder
import xm.CropPhotoBinding
import java.io.File

class CropPhotoActivity : BaseActivity(), UCropFragmentCallback {
    private lateinit var binding: CropPhotoBinding
    private lateinit var cropFragment: UCropFragment
    private lateinit var viewModel: CropPhotoViewModel
    /**
     * If the story screen finishes OK, this screen returns RESULT_OK with no data. Otherwise
     * recreate() rebuilds the activity from the same intent, so cropping restarts on the same
     * source.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            } else {
                recreate()
            }
        }
    private var galleryImage: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the crop layout extend past the window limits. CapturePostPhotoActivity toggles the
        // same flag.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        binding = CropPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // touches the shared instance before the view model is created
        AppComponent.getInstance()
        viewModel = ViewModelProvider(this)[CropPhotoViewModel::class.java].apply {
            showProgress.observe(this@CropPhotoActivity) { loadingProgress(it) }
            // Every posted request replaces the crop fragment. commitAllowingStateLoss lets a
            // request that arrives after state is saved still be committed.
            cropRequest.observe(this@CropPhotoActivity) { builder ->
                cropFragment = UCropFragment.newInstance(builder.options)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, cropFragment, null)
                    .commitAllowingStateLoss()
            }
        }

        val filePath = intent?.extras?.getString("given_image_path")
        galleryImage = intent?.extras?.getBoolean("gallery_image") == true
        val photoFile = if (galleryImage || filePath.isNullOrEmpty()) {
            null
        } else File(filePath)
        if (filePath?.isEmpty() == true || !(galleryImage || photoFile != null)) {
            setResult(RESULT_CANCELED)
            supportFinishAfterTransition()
            return
        }

        // No result is set, so the caller sees RESULT_CANCELED and the capture screen stays open.
        binding.cancel.setOnClickListener {
            supportFinishAfterTransition()
        }
        binding.retake.setOnClickListener {
            if (galleryImage) {
                setResult(RESULT_OK)
            }
            supportFinishAfterTransition()
        }
        binding.retake.visibility = if (galleryImage) View.INVISIBLE else View.VISIBLE
        // Crops and saves the image shown in the current crop fragment, if one has been added.
        binding.use.setOnClickListener { _ ->
            if (::cropFragment.isInitialized) {
                cropFragment.cropAndSaveImage()
            }
        }

        val croppingBuilder = photoFile?.run { CropBuilder(Uri.fromFile(photoFile), Uri.fromFile(File(cacheDir, "feed_cropped_image.jpg"))) }
                ?: filePath?.takeIf(String::isNotEmpty)?.let { path ->
                    CropBuilder(Uri.parse(path), Uri.fromFile(File(cacheDir, "feed_cropped_image.jpg")))
                }

        croppingBuilder?.options?.apply {
            putFloat("com.yalantis.ucrop.AspectRatioX", intent.getFloatExtra("CROP_ASPECT_RATIO_X", 1f))
            putFloat("com.yalantis.ucrop.AspectRatioY", intent.getFloatExtra("CROP_ASPECT_RATIO_Y", 1f))
        }

        // These keys differ from the aspect ratio keys, so putAll adds them without replacing the
        // ratio. Output is JPEG at quality 100 with a 1000 maximum bitmap size.
        val defaultOptions = Bundle().apply {
            putInt("com.yalantis.ucrop.MaxBitmapSize", 1000)
            putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name)
            putInt("com.yalantis.ucrop.CompressionQuality", 100)
            putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", ContextCompat.getColor(this@CropPhotoActivity, R.color.ruby))
        }

        croppingBuilder?.options?.putAll(defaultOptions)

        croppingBuilder?.let { viewModel.cropRequest.postValue(it) }
    }

    /**
     * A success without an output Uri does nothing. A missing FROM_SCREEN extra is null, which is
     * not SETTINGS, so it takes the story path.
     */
    override fun onCropFinish(result: UCropFragment.UCropResult) {
        when (result.mResultCode) {
            RESULT_OK -> {
                result.mResultData.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")?.let { uri ->
                    if (FeedSource.SETTINGS == intent.getSerializableExtra("FROM_SCREEN")) {
                        val output = Intent().apply {
                            data = uri
                        }
                        setResult(RESULT_OK, output)
                        supportFinishAfterTransition()
                    } else {
                        val storyIntent = Intent(this, PostUserStoryActivity::class.java).apply {
                            data = uri
                        }
                        resultLauncher.launch(storyIntent)
                        hideProgressDialog()
                    }
                }
            }

            // Result codes other than OK and this error code are ignored. An error without a
            // Throwable extra shows a generic toast.
            RESULT_CROP_ERROR -> (result.mResultData.getSerializableExtra("com.yalantis.ucrop.Error") as Throwable?)
                ?.let { e -> handleCropError(e) }
                ?: CoreApplication.showToast(R.string.error)
        }
    }

    /**
     * Called both by the showProgress observer and by the crop fragment through
     * UCropFragmentCallback.
     */
    override fun loadingProgress(showLoader: Boolean) {
        if (showLoader) AnimationUtils.showView(binding.progressBarLayout.progressBarContainer)
        else AnimationUtils.hideView(binding.progressBarLayout.progressBarContainer)
    }

    private fun handleCropError(cropError: Throwable) {
        Log.e(TAG, "handleCropError: ", cropError)
        CoreApplication.showToast(cropError.message)
    }

    companion object {
        private const val TAG = "CropPhotoActivity"
        private const val RESULT_CROP_ERROR = 96
    }
}
