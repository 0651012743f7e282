package com.twitter.sdk.android.core;

/**
 * STAND-IN for Twitter Kit's OAuth token (com.twitter.sdk.android:twitter-core, which no registry
 * serves): the token and its secret, equal when both are.
 */
public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TwitterAuthToken)) {
            return false;
        }
        TwitterAuthToken that = (TwitterAuthToken) o;
        return java.util.Objects.equals(token, that.token) && java.util.Objects.equals(secret, that.secret);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(token, secret);
    }
}
