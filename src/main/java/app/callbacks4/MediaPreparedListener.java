/*
 * Reacts to a MediaPlayer finishing preparation for one of three owners, chosen by mode: 0 for a
 * VideoPlayActivity, 1 for a GatekeeperFragment, and any other value for a VideoSurface. Each
 * branch reads the video size from the prepared player and fits the owner's TextureView with
 * VideoSurface.Scaler. It then starts the owner's own player field rather than the mp argument.
 */
package app.callbacks4;

import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;
import android.widget.MediaController;

import app.support.VideoSurface;
import com.soltator.activities.VideoPlayActivity;
import com.soltator.fragments.GatekeeperFragment;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;
    public final Object target;

    public MediaPreparedListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (mode) {
            case 0: {
                VideoPlayActivity activity = (VideoPlayActivity) target;

                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                // The duration is read here because it is only available from a prepared player.
                activity.duration = mp.getDuration();

                TextureView textureView = activity.textureView;
                VideoSurface.Scaler.fit(textureView, videoWidth, videoHeight, false);
                // Playback starts, the progress view is hidden and the seek
                // follows. The seek goes to the saved position rather than the start.
                activity.mediaPlayer.start();
                activity.progressView.setVisibility(View.GONE);

                MediaController controller = activity.mediaController;
                // The controller may be absent, so it is shown only when set.
                if (controller != null) {
                    controller.show();
                }
                activity.mediaPlayer.seekTo(activity.seekPosition);
                break;
            }
            case 1: {
                GatekeeperFragment fragment = (GatekeeperFragment) target;

                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                TextureView videoView = fragment.getBinding().videoView;
                VideoSurface.Scaler.fit(videoView, videoWidth, videoHeight, true);
                
                // Ratio of the larger to the smaller of view height and video height, so it is at
                // least 1 for positive sizes. For example, a 1920 px view and a 1080 px video give
                // 1920/1080 ≈ 1.78, applied to both axes on top of the fit.
                float scaleY = fragment.getBinding().videoView.getHeight() > videoHeight
                    ? (fragment.getBinding().videoView.getHeight() * 1.0f) / videoHeight
                    : (videoHeight * 1.0f) / fragment.getBinding().videoView.getHeight();
                fragment.getBinding().videoView.setScaleX(scaleY);
                fragment.getBinding().videoView.setScaleY(scaleY);
                
                MediaPlayer player = fragment.mediaPlayer;
                player.start();
                break;
            }
            default: {
                VideoSurface owner = (VideoSurface) target;

                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                // Passes true to the fit, as mode 1 does and unlike mode 0.
                VideoSurface.Scaler.fit(owner.textureView, videoWidth, videoHeight, true);
                // The view animates from its current alpha to fully opaque while the player
                // starts.
                owner.textureView.animate().alpha(1.0f).start();
                owner.mediaPlayer.start();
                break;
            }
        }
    }
}
