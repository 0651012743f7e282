package com.soltator.activities;

import app.callbacks4.GuestUserSiSuInjectListener;

/**
 * Hilt base of the guest user's sign-in/sign-up screen: injects it once its context is available.
 */
public abstract class Hilt_GuestUserSiSuActivity extends SiSuActivity {

    public Hilt_GuestUserSiSuActivity() {
        addOnContextAvailableListener(new GuestUserSiSuInjectListener(this));
    }
}
