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

    /**
     * Stores a vintage the backend sent (its wine, year and name), replacing a stored copy; with
     * keepStored an already stored vintage is left as it is.
     */
    public static void saveVintage(com.soltator.restmanager.vivinomodels.VintageBackend backend, boolean keepStored) {
        com.soltator.databasemanager.vivinomodels.VintageDao dao = database.DatabaseHelper.getVintageDao();
        if (backend == null || backend.getId() == null || (keepStored && dao.load(backend.getId()) != null)) {
            return;
        }
        com.soltator.databasemanager.vivinomodels.Vintage vintage = dao.load(backend.getId());
        if (vintage == null) {
            vintage = new com.soltator.databasemanager.vivinomodels.Vintage();
            vintage.id = backend.getId();
        }
        vintage.wine_id = backend.getWine_id();
        vintage.year = backend.getYear();
        vintage.name = backend.getName();
        dao.insertOrReplace(vintage);
    }
}
