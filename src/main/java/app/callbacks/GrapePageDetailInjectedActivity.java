/*
 * Registers a context-available listener at construction so inject() runs once a context exists.
 * The injected flag turns repeat calls into no-ops, and the component cast requires this instance
 * to be a GrapePageDetailActivity.
 */
package app.callbacks;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.activities.GrapePageDetailActivity;

public abstract class GrapePageDetailInjectedActivity extends BaseActivity {
    public boolean injected = false;

    public GrapePageDetailInjectedActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((GrapePageDetailInjector) generatedComponent()).inject((GrapePageDetailActivity) this);
        }
    }
}
