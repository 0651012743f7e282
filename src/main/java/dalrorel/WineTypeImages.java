package dalrorel;

import com.soltator.databasemanager.othermodels.WineType;

import soltator.web.app.R;

/**
 * The bottle shown for a wine without its own image, by wine type.
 */
public final class WineTypeImages {

    private WineTypeImages() {
    }

    /** typeId is the wine's type number (as the WINE table keeps it), or null. */
    public static int bottleImageFor(Integer typeId) {
        if (typeId == null) {
            return R.drawable.thumbnail_placeholder_square;
        }
        switch (WineType.get(typeId)) {
            case RED:
                return R.drawable.bottle_red;
            case WHITE:
                return R.drawable.bottle_white;
            case SPARKLING:
                return R.drawable.bottle_sparkling;
            case ROSE:
                return R.drawable.bottle_rose;
            case DESSERT:
                return R.drawable.bottle_dessert;
            case FORTIFIED:
                return R.drawable.bottle_fortified;
            default:
                return R.drawable.thumbnail_placeholder_square;
        }
    }
}
