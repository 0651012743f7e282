package app.support;

import android.content.res.Resources;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.Collections;

import app.callbacks4.PricesCallback;

/**
 * Fetches the merchant prices of one vintage in the user's market and hands them to the callback
 * (null when there are none). Runs the request on the calling thread.
 */
public final class PricesFetchTask implements Runnable {
    public final long vintageId;
    public final Resources resources;
    public final PricesCallback callback;
    /** The price filter the page was opened with; the prices request takes none. */
    public final Long filterId;
    public final String filterCode;

    public PricesFetchTask(long vintageId, Resources resources, PricesCallback callback, Long filterId, String filterCode) {
        this.vintageId = vintageId;
        this.resources = resources;
        this.callback = callback;
        this.filterId = filterId;
        this.filterCode = filterCode;
    }

    @Override
    public void run() {
        PriceAvailabilityResponse response = MainHandlers.fetchPriceAvailability(Collections.singletonList(vintageId));
        callback.onPrices(response != null && response.vintages != null ? response.vintages.get(vintageId) : null);
    }
}
