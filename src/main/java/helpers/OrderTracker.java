package helpers;

import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.List;

import app.support.ImageUrlHelper;

/**
 * Keeps the wines of a loaded order stored, so the order screens can show them by id.
 */
public final class OrderTracker {
    private OrderTracker() {
    }

    /** Stores the vintages not stored yet; stored ones keep their fuller details. */
    public static void trackOrder(List<VintageBackend> vintages) {
        for (VintageBackend vintage : vintages) {
            ImageUrlHelper.saveVintage(vintage, true);
        }
    }
}
