package app.callbacks4

import android.net.Uri
import com.soltator.activities.PostUserStoryActivity
import com.squareup.picasso.Picasso

/** Loads the story's image into the screen's preview. */
class ImageRequestHandler(val activity: PostUserStoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        Picasso.get().load(value as Uri?).into(activity.binderView.storyImage)
    }
}
