package app.callbacks4;

import com.soltator.activities.BaseVintageActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

/**
 * Told the merchant prices fetched for the wine page's vintage; shows them in its price section
 * unless the page moved on to another vintage meanwhile.
 */
public final class PricesCallback {
    public final BaseVintageActivity activity;
    /** When the request was made, in milliseconds. */
    public final long startMillis;
    public final long vintageId;

    public PricesCallback(BaseVintageActivity activity, long startMillis, long vintageId) {
        this.activity = activity;
        this.startMillis = startMillis;
        this.vintageId = vintageId;
    }

    /** Called off the main thread; availability is null when the vintage has no prices. */
    public void onPrices(PriceAvailabilityBackend availability) {
        reporting.ErrorReporter.getInstance().log("merchant prices in " + (System.currentTimeMillis() - startMillis) + " ms");
        activity.runOnUiThread(() -> {
            if (activity.vintage == null || activity.vintage.getId() != vintageId || activity.priceSection == null) {
                return;
            }
            activity.priceSection.availability = availability;
            if (activity.detailsSection != null) {
                activity.detailsSection.availability = availability;
            }
            activity.onPricesLoaded(availability);
            activity.onListUpdated();
        });
    }
}
