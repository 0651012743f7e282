/*
 * Injects the activity as a TwitterAuthorizeActivity through its generated component. The injected
 * flag limits this to the first call, and the constructor registers a context-available listener.
 */
package app.callbacks4;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.TwitterAuthorizeActivity;

public abstract class InjectedTwitterActivity extends BaseActivity {
    public boolean injected = false;

    public InjectedTwitterActivity() {
        addOnContextAvailableListener(new ReloadContextCallback(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((TwitterAuthorizeActivityInjector) generatedComponent()).injectTwitterAuthorizeActivity((TwitterAuthorizeActivity) this);
        }
    }
}
