package dp;

/**
 * A cache the taste-profile screen creates for its preference lists; it holds nothing yet.
 */
public final class PreferenceCache {
    public PreferenceCache() {
    }
}
