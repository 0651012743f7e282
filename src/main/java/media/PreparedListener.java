package media;

import android.media.MediaPlayer;

/**
 * Starts a prepared player; kind picks the screen it plays for (1: the wine club landing screen's
 * looping video, target being that screen's surface listener).
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final Object target;
    public final int kind;

    public PreparedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
