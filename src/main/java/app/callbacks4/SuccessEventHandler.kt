package app.callbacks4

import android.app.Activity
import android.content.Intent
import com.soltator.activities.PostUserStoryActivity

/** The story is handed over: the screen closes with RESULT_OK. */
class SuccessEventHandler(val activity: PostUserStoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.setResult(Activity.RESULT_OK, Intent())
        activity.supportFinishAfterTransition()
    }
}
