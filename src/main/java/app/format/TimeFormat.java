package app.format;

/**
 * How a relative time is written: {@link #SHORT} uses the abbreviated form ("3 days ago" becomes
 * "3d ago" where the language has one).
 */
public enum TimeFormat {
    SHORT
}
