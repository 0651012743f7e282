package app.callbacks4

import com.soltator.activities.PostUserStoryActivity

/** The story screen's upload state: the screen is submitting while it is true. */
class UploadStateHandler(val activity: PostUserStoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.isSubmitting = value == true
    }
}
