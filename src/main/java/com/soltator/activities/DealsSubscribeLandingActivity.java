package com.soltator.activities;

/** The deals sign-up landing screen; once the user has subscribed, its button closes it. */
public class DealsSubscribeLandingActivity extends BaseActivity {

    /** The subscribe button after a successful sign-up: the landing screen is done. */
    public void onSubscribeClicked() {
        finish();
    }
}
