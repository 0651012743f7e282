package market;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import analytics.Analytics;
import app.binders.BaseBinder;
import app.dalrorel.WineListAdapter;
import callbacks.ErrorCallback;
import di.AnalysisEntryPoint;
import app.support.Analysis;
import helpers.CardTracker;
import app.di.DependencyInjectionExtensionsKt;
import app.binders.PriceLoader;
import go.PreferencesEntryPoint;
import loader.ResultCallback;
import app.suggestions.SuggestionType;
import winelist.PriceApplier;

/**
 * Base class for bands that hold a list of items
 *
 * @param <T> the type of the object
 */
public abstract class BaseBandAdapter<T, K extends RecyclerView.ViewHolder> extends BaseBinder<K> {

    /**
     * The items to be displayed
     */
    public final ArrayList<T> items = new ArrayList<>(50);

    /**
     * The bands that were already logged as shown
     */
    public final HashSet<Integer> shownBands = new HashSet<>();

    /**
     * The parent adapter
     */
    public WineListAdapter parent;

    /**
     * Passed along with the card tracking
     */
    public Analysis repository = DependencyInjectionExtensionsKt.entryPoint(CoreApplication.instance, AnalysisEntryPoint.class).getAnalysis();

    /**
     * The shared preferences
     */
    public SharedPreferences preferences = DependencyInjectionExtensionsKt.entryPoint(CoreApplication.instance, PreferencesEntryPoint.class).getPreferences();

    /**
     * The parent is kept both by the superclass and in the parent field, which resolveIndex reads.
     */
    public BaseBandAdapter(WineListAdapter parent) {
        super(parent);
        this.parent = parent;
    }

    /**
     * Any exception from the lookup yields 0, so a band the parent cannot place reads the same as
     * a band at the first position.
     */
    public final int resolveIndex() {
        try {
            return parent.positionOf(this, 0);
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Allow base band adapter to get the stored item from position
     *
     * @param position the position to read from
     * @return return the data stored
     */
    public final synchronized T getItem(int position) {
        // The position must be in 0..size-1, or ArrayList throws IndexOutOfBoundsException. It
        // locks on this adapter, the same lock getItemCount uses.
        return items.get(position);
    }

    /**
     * Inflate the card item and log that the card was displayed
     *
     * @param parent   The parent for the view
     * @param layoutId The layout id to inflate
     * @return The inflated card
     */
    public final View inflateCard(ViewGroup parent, int layoutId) {
        // Send the band tracking data
        CardTracker.trackCard(CardTracker.Event.CARD_DISPLAYED, getTrackingType(), repository);
        // Inflate the card layout
        View container = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        CoreApplication application = CoreApplication.instance;
        // Return the card
        return container;
    }

    /**
     * Handle the error state
     *
     * @param onError The callback to notify about the error
     */
    public void handleError(ErrorCallback onError) throws IOException {
        // Notify the callback of the error
        onError.onError();
    }

    /**
     * Log the band shown event once per band type and position
     *
     * @param position the position of the card in the main recycler view
     */
    public final synchronized void logBandShown(int position, Serializable... serializables) {
        // The key mixes the tracking type and the position, e.g. ordinal 2 at position 7 gives
        // 207. Keys stay distinct per type only while the position is below 100.
        final int id = position + getTrackingType().ordinal() * 100;
        // Each key is logged once for the lifetime of this adapter, because nothing here ever
        // clears shownBands.
        if (!shownBands.contains(id)) {
            // Put the position to the shown bands
            shownBands.add(id);
            // Do the tracking
            Analytics.getInstance().trackWithExtras(
                Analytics.AnalyticsEvent.MARKET_SHOW_BAND,
                serializables,
                "Band type", getBandType(),
                "Position of the band", position
            );
        }
    }

    /**
     * Returns the band type for tracking
     *
     * @return The type of the band
     */
    public abstract String getBandType();

    /**
     * Blocking: loads the band's items and tells resultCallback what was loaded, or that the band
     * has nothing to show.
     */
    public abstract void loadItems(ResultCallback<T> resultCallback) throws IOException;

    /**
     * @return The main item amount
     */
    @Override
    public final synchronized int getItemCount() {
        // This reads the count under the same lock as getItem, so the two agree while items is
        // changed under that lock.
        return items.size();
    }

    /**
     * Binding does nothing by default. Subclasses override it to fill the holder.
     */
    @Override
    public void onBind(K holder, int position) {
    }

    /**
     * Returns the band type for tracking
     *
     * @return The type of the band
     */
    public abstract SuggestionType getTrackingType();

    /**
     * Applies the known market prices of the vintages in the given range and fetches the rest
     *
     * @param vintages The vintages shown by the adapter
     */
    public static void applyPriceBands(int start, int last, RecyclerView.Adapter host, List vintages, androidx.collection.LongSparseArray priceAvailability) {
        // The vintages whose price still has to be fetched
        final ArrayList<Vintage> idList = new ArrayList<>(last - start + 1);
        // This is the map of "[int] pos : [long] price id" to apply from the memory/db
        androidx.collection.SparseArrayCompat priceIdMap = new androidx.collection.SparseArrayCompat<>(last - start + 1);
        // Iterate from the start to the last
        for (int i = start; i <= last; i++) {
            // Test if the vintage exists
            if (vintages.size() > i) {
                // Get the vintage from the i
                Vintage vintage = (Vintage) vintages.get(i);
                // Get the price availability if any
                PriceAvailability priceAvailabilityObject = vintage.getPriceAvailability();
                // When a response map is given, it alone decides, and the vintage's stored price
                // is consulted only when the map is null. A map entry of another type sends the
                // vintage to be fetched. Map keys are list indexes i, not offsets from start.
                // Indexes past the end of the list are skipped.
                if (priceAvailability != null && priceAvailability.containsKey(vintage.getId()) && priceAvailability.get(vintage.getId(), null) != null && PriceAvailabilityType.xdo == ((PriceAvailabilityResponse.Price) priceAvailability.get(vintage.getId(), null)).type) {
                    // Put the price id in the map
                    priceIdMap.put(i, ((PriceAvailabilityResponse.Price) priceAvailability.get(vintage.getId(), null)).id);
                } else if (priceAvailability == null && priceAvailabilityObject != null && priceAvailabilityObject.getMarketPrice() != null && PriceAvailabilityType.xdo == priceAvailabilityObject.getMarketPrice().getType()) {
                    // Put the price id in the map
                    priceIdMap.put(i, priceAvailabilityObject.getMarket_price_id());
                } else {
                    // Add to the list of vintages to fetch
                    idList.add(vintage);
                }
            }
        }
        // Apply the known prices
        PriceApplier.applyPrices(priceIdMap, host);
        // Fetch the prices of the remaining vintages
        PriceLoader.loadPrices(host, idList);
    }
}
