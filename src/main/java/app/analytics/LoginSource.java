package app.analytics;

/**
 * How a session came to start, as the start of a session reports it.
 */
public enum LoginSource {
    /** A new account was created. */
    REGISTRATION,
    /** The user shared a referral. */
    REFERRAL_SHARE
}
