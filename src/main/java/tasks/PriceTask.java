package tasks;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.viewModels.VintageDetailsViewModel;

import java.util.Collections;

import app.support.MainHandlers;
import database.DatabaseHelper;

/**
 * A wine page load step: the vintage's price in the user's market, stored and posted as the
 * page's price availability. Releases one count of the page's load latch when done.
 */
public final class PriceTask implements Runnable {
    private final VintageDetailsViewModel model;
    private final Vintage vintage;

    public PriceTask(VintageDetailsViewModel model, Vintage vintage, int kind) {
        // kind: the page asks for one kind of price only (0).
        this.model = model;
        this.vintage = vintage;
    }

    @Override
    public void run() {
        try {
            PriceAvailabilityResponse response = MainHandlers.fetchPriceAvailability(Collections.singletonList(vintage.getId()));
            if (response != null && response.vintages != null) {
                MainHandlers.cachePrice(vintage.getId(), response.vintages.get(vintage.getId()), response.market);
                Vintage stored = DatabaseHelper.getVintageDao().load(vintage.getId());
                if (stored != null && stored.price_availability_id != null) {
                    model.priceAvailabilityData.postValue(DatabaseHelper.getDaoSession().getPriceAvailabilityDao().load(stored.price_availability_id));
                }
            }
        } catch (Throwable t) {
            Log.e("VintageDetailsViewModel", "Throwable", t);
        }
        model.loadLatch.countDown();
    }
}
