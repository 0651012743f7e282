/*
 * Shows each invoked value as an application toast; the value must be a String or null.
 */
package app.callbacks4

import com.soltator.CoreApplication
import com.soltator.activities.PostUserStoryActivity

/** Shows the story screen's error message. */
class ErrorEventHandler(val activity: PostUserStoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        CoreApplication.showToast(value as String?)
    }
}
