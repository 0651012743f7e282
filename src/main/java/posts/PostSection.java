package posts;

import android.content.Context;

/**
 * A section of the screen that starts a new post.
 */
public class PostSection {
    public final Context context;

    public PostSection(Context context) {
        this.context = context;
    }
}
