package app.callbacks4

import com.soltator.activities.PostUserStoryActivity
import com.soltator.activityfeed.R

/** Enables or disables the story screen's publish action. */
class SubmitEnabledHandler(val activity: PostUserStoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.binderView.toolbar.menu.findItem(R.id.action_publish)?.isEnabled = value == true
    }
}
