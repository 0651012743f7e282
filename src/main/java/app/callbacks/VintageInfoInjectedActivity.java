/*
 * The injected flag lets inject() pass this instance, which must be a FetchVintageInfoActivity, to
 * the generated component's onInfoFetched at most once. A VintageInfoContextAvailableListener is
 * registered at construction.
 */
package app.callbacks;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.activities.FetchVintageInfoActivity;

public abstract class VintageInfoInjectedActivity extends BaseActivity {
    public boolean injected = false;

    public VintageInfoInjectedActivity() {
        addOnContextAvailableListener(new VintageInfoContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((VintageInfoFetchCallback) generatedComponent()).onInfoFetched((FetchVintageInfoActivity) this);
        }
    }
}
