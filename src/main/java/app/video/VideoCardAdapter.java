package app.video;

import android.content.Context;

/** Video cards; tapping one plays its video. */
public class VideoCardAdapter {
    public static final int UNSET_POSITION = 0;
    public final Context context;

    public VideoCardAdapter(Context context) {
        this.context = context;
    }
}
