/*
 * Animates the story image container in or out according to each invoked value.
 */
package app.callbacks4

import com.soltator.activities.PostUserStoryActivity
import com.soltator.views.AnimationUtils

/** Shows or hides the story's image preview. */
class PreviewVisibleHandler(val activity: PostUserStoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Only true shows; false, null or any other value hides.
        if (value == true) AnimationUtils.showView(activity.binderView.storyImageContainer)
        else AnimationUtils.hideView(activity.binderView.storyImageContainer)
    }
}
