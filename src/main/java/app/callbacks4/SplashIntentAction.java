package app.callbacks4;

import android.content.Intent;

import com.soltator.activities.SplashActivity;

import java.util.function.Consumer;

/**
 * Acts on each of the splash screen's launch intents; mode 0 starts it from the splash screen.
 */
public final class SplashIntentAction implements Consumer<Intent> {
    public final SplashActivity activity;
    public final int mode;

    public SplashIntentAction(SplashActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void accept(Intent intent) {
        activity.startActivity(intent);
    }
}
