/*
 * Forwards the context-available callback to the preference-profile activity's inject(); that
 * activity registers this listener in its constructor, so injection runs while the activity is
 * being created.
 */
package app.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PreferenceProfileInjectionListener implements OnContextAvailableListener {
    public final PreferenceProfileInjectableActivity activity;

    public PreferenceProfileInjectionListener(PreferenceProfileInjectableActivity preferenceProfileInjectableActivity) {
        this.activity = preferenceProfileInjectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
