/*
 * Base activity that registers a context-available listener at construction and injects itself
 * through the generated component at most once.
 */
package app.callbacks4;

import com.soltator.activities.BaseVintageActivity;
import com.soltator.activities.VintageDetailsActivity;

public abstract class VintageDetailsInjectingActivity extends BaseVintageActivity {
    public boolean injected = false;

    public VintageDetailsInjectingActivity() {
        super();
        addOnContextAvailableListener(new ActivityInjectListener2(this));
    }

    @Override
    public final void inject() {
        // The flag is set first, so repeat calls do nothing; the cast requires this to be a
        // VintageDetailsActivity.
        if (!injected) {
            injected = true;

            ((ActivityComponent) generatedComponent()).inject((VintageDetailsActivity)this);
        }
    }
}
