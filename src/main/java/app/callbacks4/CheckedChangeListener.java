/*
 * Shared switch handler whose kind picks what a toggle controls. Kind 0 stores the tracking
 * preference on a TrackingOverviewActivity. Kind 1 updates a BinderSwitchAdapter and passes the
 * new state on through its listener. Every other kind drives the billing address form. The
 * target's class must match its kind, or the cast in onCheckedChanged throws ClassCastException.
 */
package app.callbacks4;

import android.widget.CompoundButton;

import app.binder.BinderElementAdapter;
import app.binder.BinderSwitchAdapter;
import app.checkout.BillingAddressActivity;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.TrackingOverviewActivity;

import eventlog.EventLogger;

import analytics.Analytics;
import android.view.View;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged: 0, 1, or any other value for the billing form.
     */
    public final int kind;
    public final Object target;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                BaseActivity activity = (TrackingOverviewActivity) this.target;
                // apply() commits to memory at once and writes to disk in the background, so later
                // reads see the new value right away.
                activity.preferences.edit().putBoolean("pref_is_tracking_enabled", isChecked).apply();
                return;
            }
            case 1: {
                BinderSwitchAdapter switchAdapter = (BinderSwitchAdapter) this.target;
                // The adapter's own checked state is set before forwarding, so it already matches
                // isChecked when switchItems runs.
                switchAdapter.checked = isChecked;
                ((BinderElementAdapter) ((com.facebook.appevents.ml.a_2) switchAdapter.listener).b).switchItems(isChecked);
                return;
            }
            default: {
                BillingAddressActivity billingActivity = (BillingAddressActivity) this.target;
                // Other kinds: "same as shipping" checked hides the billing form and
                // unchecked shows it. The state is logged either way.
                if (isChecked) {
                    billingActivity.binding.billingAddressForm.setVisibility(View.GONE);
                } else {
                    billingActivity.binding.billingAddressForm.setVisibility(View.VISIBLE);
                }
                EventLogger.logSwitch(billingActivity.tracker, Analytics.AnalyticsEvent.CHECKOUT_FLOW_SWITCH_SAME_AS_SHIPPING_ADDRESS, "Same as shipping address", isChecked);
                return;
            }
        }
    }

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
