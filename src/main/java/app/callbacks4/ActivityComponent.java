package app.callbacks4;

import com.soltator.activities.VintageDetailsActivity;

/**
 * Implementers receive the VintageDetailsActivity instance to inject into.
 */
public interface ActivityComponent {
    void inject(VintageDetailsActivity activity);
}
