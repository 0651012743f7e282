package app.friends;

import android.media.MediaPlayer;
import android.view.View;

import com.soltator.fragments.GatekeeperFragment;

public final class GatekeeperCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GatekeeperFragment fragment;

    public GatekeeperCompletionListener(GatekeeperFragment gatekeeperFragment) {
        this.fragment = gatekeeperFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // When playback ends, the video view is hidden as GONE, so it also gives up its
        // layout space.
        GatekeeperFragment gatekeeperFragment = this.fragment;
        gatekeeperFragment.getBinding().videoView.setVisibility(View.GONE);
    }
}
