package com.soltator.checkout.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;

import soltator.web.app.R;

/**
 * Picks the pickup point of a relay delivery service, near the location given ("location"), for
 * the merchant ("merchant_id") and service ("carrier_service_system_id") given. A chosen point
 * returns as "pickup_location". The backend offers no pickup point search, so there is none to
 * choose here and the screen only says so.
 */
public class LocationPickerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(R.string.no_pickup_points);
        setContentView(message);
    }
}
