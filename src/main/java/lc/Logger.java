package lc;

/**
 * The outside-network sign-in code's logger; {@link app.auth2.Logging#getLogger()} gives the one
 * instance.
 */
public final class Logger {
}
