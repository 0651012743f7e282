package com.soltator.activities;

import account.SignInBaseActivity;

/**
 * The sign-in screen that signed-out users are sent to (opened by class name, no extras).
 */
public class SignInActivity extends SignInBaseActivity {
    public static final int REQUEST_CODE = 0;
}
