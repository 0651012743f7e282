package com.soltator.settings;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import app.account.UserSession;
import facebook.FacebookSessionHelper;

/**
 * Signs the user out when started with EXTRA_INITIATE_SIGN_OUT_FLOW: the stored user and the
 * Facebook login are forgotten and the sign-in screen opens. The screen then closes.
 */
public class LogoutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("EXTRA_INITIATE_SIGN_OUT_FLOW", false)) {
            preferences.edit().remove("user_id").apply();
            FacebookSessionHelper.clearSession(preferences);
            UserSession.showSignInPrompt();
        }
        finish();
    }
}
