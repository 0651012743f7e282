package app.callbacks;

import com.soltator.marketsection.activities.FetchVintageInfoActivity;

public abstract class VintageInfoInjectedActivity extends InjectableBaseActivity {
    public boolean injected = false;

    public VintageInfoInjectedActivity() {
        // Injection waits until a context is available.
        addOnContextAvailableListener(new VintageInfoContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        // The flag keeps injection to a single run even if the callback fires again.
        if (!injected) {
            injected = true;
            ((VintageInfoFetchCallback) getComponent()).onInfoFetched((FetchVintageInfoActivity) this);
        }
    }
}
