package converters;

import android.net.Uri;

import app.support.ImageUrlUtils;

/**
 * Uri converter
 */
public final class UriConverter {
    
    /**
     * Convert uri to string.
     *
     * @param uri Url to convert.
     */
    public static String uriToString(Uri uri) {
        // A null uri throws NullPointerException; the stored text is the normalized URL.
        return ImageUrlUtils.normalizeUrl(uri.toString());
    }
    
    /**
     * Parse string to uri.
     *
     * @param string String to parse.
     */
    public static Uri parseUri(String string) {
        try {
            // Any IllegalArgumentException from parsing gives null instead of failing the read.
            return Uri.parse(string);
        } catch (IllegalArgumentException i) {
            return null;
        }
    }
}
