/*
 * Calls the held activity's inject() when its context becomes available. This moves injection from
 * construction to the point where the activity has a context. The class keeps no state beyond the
 * activity reference.
 */
package app.callbacks4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.soltator.activities.Hilt_GuestUserSiSuActivity;

public final class GuestUserSiSuInjectListener implements OnContextAvailableListener {
    public final Hilt_GuestUserSiSuActivity activity;

    public GuestUserSiSuInjectListener(Hilt_GuestUserSiSuActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
