/*
 * Gives the compare-wines activity an inject step that hands the instance to the generated
 * component at most once.
 */
package app.callbacks4;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.CompareWinesActivity;

public abstract class CompareWinesBaseActivity extends BaseActivity {
    public boolean injected = false;

    @Override
    public final void inject() {
        // The flag is set before the component call, so any later call does nothing. The cast
        // needs the runtime object to be a CompareWinesActivity.
        if (!this.injected) {
            this.injected = true;
            ((ActivityComponent2) generatedComponent()).injectCompareWinesActivity((CompareWinesActivity) this);
        }
    }

    public CompareWinesBaseActivity() {
        addOnContextAvailableListener(new ContextAvailableForwarder(this));
    }
}
