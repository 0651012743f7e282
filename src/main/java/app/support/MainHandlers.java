package app.support;

import android.text.TextUtils;
import android.util.Log;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.CountryCodeHelper;
import database.DatabaseHelper;

/**
 * Market price lookups shared by the market's bands.
 */
public final class MainHandlers {
    /** The kinds of prices the market shows. */
    public static final Set<PriceAvailabilityType> priceTypes = EnumSet.of(PriceAvailabilityType.vc, PriceAvailabilityType.xdo);

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Runs what is posted to it on the main thread. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** Told on the main thread when the prices asked for with loadPrices have arrived. */
    public interface PriceAvailabilityCallback {
        void onPriceAvailability(PriceAvailabilityResponse response);
    }

    /** Told when a questionnaire step's choice is made, to hand it on. */
    public interface SelectionListener {
        void applySelection();
    }

    /** Told the user's own rating of the vintage shown (null when unrated), its year label, and whether rating is hidden. */
    public interface Listener {
        void showUserRating(Float rating, String year, boolean hidden);
    }

    private MainHandlers() {
    }

    /**
     * Fetches and stores the prices of the vintages off the main thread, then tells the callback
     * on the main thread; a failed request tells it nothing.
     */
    public static void loadPrices(List<Long> vintageIds, PriceAvailabilityCallback callback) {
        executor.execute(() -> {
            PriceAvailabilityResponse response = fetchPriceAvailability(vintageIds);
            if (response == null) {
                return;
            }
            handler.post(() -> callback.onPriceAvailability(response));
        });
    }

    /**
     * Blocking: fetches and stores the prices of the vintages in the user's market (callers such as
     * the recommended band only fetch, then show the stored prices); null when the request fails.
     */
    public static PriceAvailabilityResponse fetchPriceAvailability(List<Long> vintageIds) {
        try {
            retrofit2.Response<PriceAvailabilityResponse> response = CountryCodeHelper.getRestInterface()
                    .getPriceAvailability(TextUtils.join(",", vintageIds), CountryCodeHelper.getCountryCode()).execute();
            PriceAvailabilityResponse prices = response.isSuccessful() ? response.body() : null;
            if (prices != null && prices.vintages != null) {
                for (Map.Entry<Long, PriceAvailabilityBackend> entry : prices.vintages.entrySet()) {
                    cachePrice(entry.getKey(), entry.getValue(), prices.market);
                }
            }
            return prices;
        } catch (IOException e) {
            Log.e("MainHandlers", "price availability", e);
            return null;
        }
    }

    /**
     * Stores a vintage's price as its market price, when the vintage is stored locally and the
     * entry has a price; a price without its own currency is in the market's.
     */
    public static void cachePrice(Long vintageId, PriceAvailabilityBackend backend, MarketBackend market) {
        Vintage vintage = DatabaseHelper.getVintageDao().load(vintageId);
        if (vintage == null || backend == null || backend.price == null) {
            return;
        }
        MarketPrice marketPrice = new MarketPrice();
        marketPrice.id = backend.price.id;
        marketPrice.amount = backend.price.amount;
        marketPrice.type = backend.price.type;
        DatabaseHelper.getDaoSession().getMarketPriceDao().insertOrReplace(marketPrice);
        PriceAvailability availability = new PriceAvailability();
        availability.id = vintage.price_availability_id;
        availability.currency = backend.price.currency != null || market == null ? backend.price.currency : market.currency;
        availability.market_price_id = marketPrice.id;
        DatabaseHelper.getDaoSession().getPriceAvailabilityDao().insertOrReplace(availability);
        vintage.price_availability_id = availability.id;
        DatabaseHelper.getVintageDao().update(vintage);
    }

    /** An explore page's vintages and, when asked for, their prices by vintage id. */
    public static final class ResultBundle {
        public final List<com.soltator.restmanager.vivinomodels.VintageBackend> items = new java.util.ArrayList<>();
        public final androidx.collection.LongSparseArray<PriceAvailabilityResponse.Price> prices = new androidx.collection.LongSparseArray<>();
    }

    /** Stores the prices the explore page's matches carry, when withPrices, for their stored vintages. */
    public static void saveExploreResult(com.soltator.restmanager.vivinomodels.ExploreResult result, boolean withPrices) {
        if (!withPrices || result.matches == null) {
            return;
        }
        for (com.soltator.restmanager.vivinomodels.MatchBackend match : result.matches) {
            if (match.vintage == null || match.vintage.getId() == null || match.price == null) {
                continue;
            }
            PriceAvailabilityBackend backend = new PriceAvailabilityBackend();
            backend.vintage = new PriceAvailabilityBackend.MyVintage();
            backend.vintage.id = match.vintage.getId();
            backend.vintage.year = match.vintage.getYear();
            backend.price = match.price;
            cachePrice(match.vintage.getId(), backend, result.market);
        }
    }

    /** The vintages of an explore page, with the prices its matches carry when withPrices. */
    public static ResultBundle parseExploreResult(com.soltator.restmanager.vivinomodels.ExploreResult result, boolean withPrices) {
        ResultBundle bundle = new ResultBundle();
        if (result.matches != null) {
            for (com.soltator.restmanager.vivinomodels.MatchBackend match : result.matches) {
                if (match.vintage == null) {
                    continue;
                }
                bundle.items.add(match.vintage);
                if (withPrices && match.price != null && match.vintage.getId() != null) {
                    bundle.prices.put(match.vintage.getId(), match.price);
                }
            }
        }
        return bundle;
    }
}
