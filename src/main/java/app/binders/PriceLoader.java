package app.binders;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dalrorel.AdapterHost;
import app.support.MainHandlers;
import database.DatabaseHelper;

/**
 * Fetches the prices of vintages shown without one, stores them, and redraws the list. An instance
 * is the wine page's price section: the prices loaded for its vintage.
 */
public final class PriceLoader {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PriceLoader() {
    }

    /** The wine page's list the price section is shown in. */
    public AdapterHost host;
    /** The vintage's merchant prices, null until loaded. */
    public PriceAvailabilityBackend availability;
    /** The wine's checkout prices, null until loaded. */
    public WineIndexCheckoutPricesAndAvailability checkoutPrices;

    /** The wine page's price section, shown in host. */
    public PriceLoader(AdapterHost host) {
        this.host = host;
    }

    /** Re-reads the vintages from the local database, so prices stored since they were read show. */
    public static void applyCachedPrices(List<Vintage> vintages) {
        for (Vintage vintage : vintages) {
            DatabaseHelper.getVintageDao().refresh(vintage);
        }
    }

    public static void loadPrices(RecyclerView.Adapter host, List<Vintage> vintages) {
        if (vintages.isEmpty()) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (Vintage vintage : vintages) {
            ids.add(vintage.getId());
        }
        executor.execute(() -> {
            PriceAvailabilityResponse response = MainHandlers.fetchPriceAvailability(ids);
            if (response == null || response.vintages == null) {
                return;
            }
            for (Map.Entry<Long, PriceAvailabilityBackend> entry : response.vintages.entrySet()) {
                MainHandlers.cachePrice(entry.getKey(), entry.getValue(), response.market);
            }
            mainHandler.post(host::notifyDataSetChanged);
        });
    }
}
