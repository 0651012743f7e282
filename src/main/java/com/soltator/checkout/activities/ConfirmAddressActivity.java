package com.soltator.checkout.activities;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import databinding.ActivityConfirmAddressBinding;

/**
 * Checks a delivery or billing address with the backend; the field errors it sends back are listed
 * in containerErrorFields. Extra "is_delivery" tells which of the two addresses it is.
 */
public class ConfirmAddressActivity extends BaseActivity {
    public ActivityConfirmAddressBinding binding;
    public boolean isDelivery;
    // "Delivery" or "Billing", set when validation errors are tracked.
    public String addressType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfirmAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        isDelivery = getIntent().getBooleanExtra("is_delivery", false);
    }
}
