package com.soltator.activities;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Where a signed-out registered user is sent to get back in: shows the email the launch
 * recovered ("recovered_email").
 */
public class SignInRecoveryActivity extends BaseActivity {
    public TextView emailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        emailView = new TextView(this);
        emailView.setText(getIntent().getStringExtra("recovered_email"));
        setContentView(emailView);
    }
}
