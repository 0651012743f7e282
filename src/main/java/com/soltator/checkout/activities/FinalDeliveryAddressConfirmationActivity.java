package com.soltator.checkout.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;

import analytics.Analytics;
import app.checkout.MultiClickListener;
import soltator.web.app.R;

/**
 * Asks the user to check the delivery address (ARG_DISPLAY_ADDRESS) once more before the order
 * is placed. Opening it starts the cooldown the order summary waits out before asking again.
 * ARG_HAS_USER_PREFILL and ARG_PREFILL_PROPERTY go with the screen's tracking.
 */
public class FinalDeliveryAddressConfirmationActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_delivery_address_confirmation);
        preferences.edit().putLong("LAST_TIME_WHEN_FINAL_DELIVERY_ADDRESS_CONFIRMATION_WAS_OPENED_IN_MILLIS", System.currentTimeMillis()).apply();
        ((TextView) findViewById(R.id.display_address)).setText(getIntent().getStringExtra("ARG_DISPLAY_ADDRESS"));
        findViewById(R.id.confirm_address).setOnClickListener(new MultiClickListener(this, 1));
    }

    /** Tracks the event with whether the address was prefilled, and from what. */
    public void trackEvent(Analytics.AnalyticsEvent event) {
        analytics.track(event, "Has user prefill", getIntent().getBooleanExtra("ARG_HAS_USER_PREFILL", false),
                "Prefill", getIntent().getStringExtra("ARG_PREFILL_PROPERTY"));
    }
}
