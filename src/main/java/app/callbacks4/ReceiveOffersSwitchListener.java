/*
 * Records each toggle of the receive wine offers switch as an analytics event, with the new state
 * under the key selected. It only tracks the change; it does not store the choice or change any
 * view.
 */
package app.callbacks4;

import android.widget.CompoundButton;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.NewProfileActivity;

import analytics.Analytics;

public final class ReceiveOffersSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NewProfileActivity activity;

    public ReceiveOffersSwitchListener(NewProfileActivity newProfileActivity) {
        this.activity = newProfileActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BaseActivity baseActivity = this.activity;
        baseActivity.tracker.track(Analytics.AnalyticsEvent.NEW_PROFILE_SWITCH_RECEIVE_WINE_OFFERS, "selected", Boolean.valueOf(isChecked));
    }
}
