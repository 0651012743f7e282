package app.callbacks4;

import com.soltator.activities.CompareWinesActivity;

/**
 * Injects the wine comparison screen.
 */
public interface ActivityComponent2 {
    void injectCompareWinesActivity(CompareWinesActivity activity);
}
