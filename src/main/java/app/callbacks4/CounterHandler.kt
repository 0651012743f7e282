package app.callbacks4

import com.soltator.activities.PostUserStoryActivity

/** Keeps how many characters the story's note may still take. */
class CounterHandler(val activity: PostUserStoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.counter = value as Int
    }
}
