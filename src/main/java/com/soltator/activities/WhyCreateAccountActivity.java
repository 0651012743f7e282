package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

import soltator.web.app.R;

/**
 * Tells a guest user why to create an account.
 */
public class WhyCreateAccountActivity extends BaseActivity {
    public TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView = new TextView(this);
        messageView.setText(R.string.remember_to_create_a_soltator_account_if_you_dont_want_to_lose_your_wines_should_you_change_or_lose_your_phone_register_now);
        setContentView(messageView);
    }
}
