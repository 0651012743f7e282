package com.soltator.activities;

import android.os.Bundle;

import app.support.DateFormats;

/**
 * Sign-up of a guest user (extra "IS_ANONYMOUS_USER_SISU"): the sign-up steps with the view model
 * marked as a guest, whose details step registers the guest and signs the new account in; then the
 * new account is set up and the app goes on.
 */
public class GuestUserSiSuActivity extends Hilt_GuestUserSiSuActivity {
    public boolean isAnonymousUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAnonymousUser = getIntent().getBooleanExtra("IS_ANONYMOUS_USER_SISU", false);
        viewModel.setGuest(isAnonymousUser);
        viewModel.getSignInSuccessEvent().observe(this, signedIn -> {
            if (Boolean.TRUE.equals(signedIn)) {
                viewModel.connectSocialNetwork();
                DateFormats.continueAfterLogin(this);
            }
        });
    }
}
