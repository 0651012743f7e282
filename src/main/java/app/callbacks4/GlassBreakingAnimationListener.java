/*
 * Plays the glass-breaking sound once each time the animation ends; start and repeat events do
 * nothing.
 */
package app.callbacks4;

import android.media.MediaPlayer;
import android.view.animation.Animation;

import com.soltator.activities.BaseVintageActivity;

import soltator.web.app.R;

public final class GlassBreakingAnimationListener implements Animation.AnimationListener {
    public final BaseVintageActivity activity;

    public GlassBreakingAnimationListener(BaseVintageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        MediaPlayer player = MediaPlayer.create(this.activity, R.raw.glass_breaking);
        // MediaPlayer.create returns null when the sound cannot be prepared, and playback is then
        // silently skipped.
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each animation end creates its own player, so releasing it on completion
                    // frees it once playback finishes.
                    mp.release();
                }
            });
            player.start();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
