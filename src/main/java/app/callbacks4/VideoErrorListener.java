/*
 * Recovers from media player errors by restarting playback at the seek position saved on the
 * activity.
 */
package app.callbacks4;

import android.media.MediaPlayer;

import com.soltator.activities.VideoPlayActivity;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPlayActivity videoActivity;

    public VideoErrorListener(VideoPlayActivity origin) {
        this.videoActivity = origin;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // ignore the error, play from the saved position
        videoActivity.playFrom(videoActivity.seekPosition);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
