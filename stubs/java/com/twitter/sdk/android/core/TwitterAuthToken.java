package com.twitter.sdk.android.core;

/**
 * STAND-IN for Twitter Kit's TwitterAuthToken (com.twitter.sdk.android:twitter-core, which no
 * registry serves): a signed-in Twitter user's OAuth token and secret.
 */
public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
