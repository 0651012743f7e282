package app.support;

/**
 * Puts image addresses into the one form that is stored and loaded.
 */
public final class ImageUrlUtils {

    private ImageUrlUtils() {
    }

    /** Gives a scheme-relative address ("//host/path") the https scheme; other addresses stay as they are. */
    public static String normalizeUrl(String url) {
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }
}
