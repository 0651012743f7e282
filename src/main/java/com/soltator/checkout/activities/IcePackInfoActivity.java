package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import app.binders.ClickDispatcher;

import soltator.web.app.R;

/**
 * Explains the ice pack a cart can be sent with. Adding it returns RESULT_OK with
 * ARG_ICE_PACK_ACCEPTED set and the cart's id (ARG_SHOPPING_CART_ID, as given); closing it adds
 * nothing.
 */
public class IcePackInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ice_pack_info);
        findViewById(R.id.add_ice_pack).setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("ARG_ICE_PACK_ACCEPTED", true);
            result.putExtra("ARG_SHOPPING_CART_ID", getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0));
            setResult(RESULT_OK, result);
            finish();
        });
        findViewById(R.id.no_thanks).setOnClickListener(new ClickDispatcher(this, 6));
    }
}
