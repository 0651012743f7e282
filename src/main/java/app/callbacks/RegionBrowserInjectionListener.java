/*
 * Calls the region browser base activity's inject() when its context becomes available; that
 * activity's constructor registers this listener, and inject() ignores repeat calls.
 */
package app.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RegionBrowserInjectionListener implements OnContextAvailableListener {
    public final RegionBrowserBaseActivity activity;

    public RegionBrowserInjectionListener(RegionBrowserBaseActivity regionBrowserBaseActivity) {
        this.activity = regionBrowserBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
