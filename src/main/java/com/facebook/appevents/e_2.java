package com.facebook.appevents;

import app.auth.AuthActions;

/**
 * Background work of the sign-in, chosen by a. Kind 1: signs in with the Google account (b, the
 * account's e-mail as its external id; c, its token) off the calling thread.
 */
public final class e_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public e_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public void run() {
        AuthActions.loginWithGoogle((String) b, (String) c, null);
    }
}
