package posts;

import android.content.Context;

/**
 * Starts a post with a photo taken for it.
 */
public final class PhotoPostSection extends PostSection {
    public PhotoPostSection(Context context) {
        super(context);
    }
}
