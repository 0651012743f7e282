package app.support;

import android.net.Uri;

import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.restmanager.vivinomodels.ImageVariations;

/**
 * Picks the address to load for an image.
 */
public final class ImageUrlHelper {

    private ImageUrlHelper() {
    }

    /**
     * The medium variation of a stored image, else its own location; null without an image or
     * with neither.
     */
    public static Uri getImageUri(WineImage image) {
        if (image == null) {
            return null;
        }
        if (image.getVariation_medium() != null) {
            return image.getVariation_medium();
        }
        String location = ImageUrlUtils.normalizeUrl(image.getLocation());
        return location != null ? Uri.parse(location) : null;
    }

    /** The large variation, else the medium one; null without variations. */
    public static Uri getVariationsUri(ImageVariations variations) {
        if (variations == null) {
            return null;
        }
        return variations.large != null ? variations.large : variations.medium;
    }
}
