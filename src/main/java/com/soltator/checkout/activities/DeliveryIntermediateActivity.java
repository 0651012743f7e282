package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import address.AddressIntentData;

/**
 * The delivery step of a wine club order: it is given the country ("countryCode"), currency
 * ("CurrencyCode"), club ("wine_club_id"), the address picked so far ("ARG_ADDRESS_INTENT_DATA")
 * and the step it was opened from ("ARG_LAUNCHED_FROM").
 */
public class DeliveryIntermediateActivity extends BaseActivity {
    public String countryCode;
    public String currencyCode;
    public long wineClubId;
    public AddressIntentData addressIntentData;
    public String launchedFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        countryCode = intent.getStringExtra("countryCode");
        currencyCode = intent.getStringExtra("CurrencyCode");
        wineClubId = intent.getLongExtra("wine_club_id", 0L);
        addressIntentData = (AddressIntentData) intent.getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
        launchedFrom = intent.getStringExtra("ARG_LAUNCHED_FROM");
    }
}
