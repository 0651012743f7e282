package app.callbacks4

import android.text.Editable
import android.text.TextWatcher
import app.support.KeyboardHelper
import app.tasks2.ActionRunnable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.soltator.activities.PostUserStoryActivity

/**
 * The story's note as it is typed: mirrored into the caption, the remaining characters updated,
 * and the sheet expanded once the caption runs over two lines.
 */
class ReviewNoteWatcher(
    val activity: PostUserStoryActivity,
    val callback: KeyboardHelper.ReviewNoteCallback,
    val bottomSheetBehavior: BottomSheetBehavior<*>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        activity.binderView.captionText.text = s
        callback.updateRemainingCharacters()
        activity.binderView.captionText.post(ActionRunnable(11, activity, bottomSheetBehavior))
    }
}
