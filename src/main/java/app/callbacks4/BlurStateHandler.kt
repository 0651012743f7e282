package app.callbacks4

import androidx.activity.b_2
import com.soltator.activities.PostUserStoryActivity

/** Blurs the story screen's background container when asked to. */
class BlurStateHandler(val activity: PostUserStoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value == true) activity.blurContainer?.post(b_2(activity, 18))
    }
}
