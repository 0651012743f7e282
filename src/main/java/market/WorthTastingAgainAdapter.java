package market;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.UserVintageHelper;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import analytics.Analytics;
import loading.LoadCallback;
import database.DatabaseHelper;
import app.support.FeedSource;
import app.support.MainHandlers;
import app.binders.PriceLoader;
import app.dalrorel.WineListAdapter;
import winelist.HorizontalWineAdapter;

/**
 * Worth tasting again band adapter
 * Loads the data from the local database and fetches the price availabilities from internet
 *
 */
public final class WorthTastingAgainAdapter extends SimpleBandAdapter {

    /**
     * The count for the wines that has loaded
     */
    public int wineCount;

    /**
     * This maps a vintage id to the local rating in insertion order, or 0 when there is no local
     * review. A repeated id keeps its later rating.
     */
    public final LinkedHashMap<Long, Float> ratings = new LinkedHashMap<>();

    public int titleRes = R.string.worth_tasting_again;

    public Analytics.AnalyticsEvent showType = Analytics.AnalyticsEvent.MARKET_SHOW_BAND;

    public Analytics.AnalyticsEvent actionType = Analytics.AnalyticsEvent.MARKET_ACTION_BAND;

    public FeedSource tastingBand = FeedSource.MARKET_WORTH_TASTING_AGAIN;

    /**
     * Constructor of worth tasting again class
     *
     * @param parent The parent of this adapter
     */
    public WorthTastingAgainAdapter(WineListAdapter parent, FragmentActivity activity, FragmentManager fm) {
        // The activity and fragment manager are set after super returns.
        super(parent);
        // Set the activity
        this.activity = activity;
        // Set the fragment manager
        fragmentManager = fm;
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.CASH;
    }

    @Override
    public final String getTitle() {
        return activity.getString(titleRes);
    }

    /**
     * Every path that returns normally ends in exactly one of finishWithData or finishWithoutData.
     * It is synchronized on this adapter.
     */
    @Override
    public final synchronized void loadData(LoadCallback callback) throws IOException {
        // Set the callback
        setCallback(callback);
        // Load the user vintages
        List<UserVintage> vintages = UserVintageHelper.getUserVintages();
        // Create a new prefetch vintages list
        ArrayList<Vintage> prefetchedVintages = new ArrayList<>();
        // Clear the rating list
        ratings.clear();
        // Check if vintages are not empty
        if (!vintages.isEmpty()) {
            // The ids to request the price availability for
            ArrayList<Long> ids = new ArrayList<>();
            // Iterate over the vintages and put into ratings
            for (int i = 0; i < vintages.size() && i < 500; i++) {
                // Only the first 500 user vintages get a rating, while prices are requested for
                // all of them.
                ratings.put(
                    vintages.get(i).getVintage_id(),
                    vintages.get(i).getLocal_review() != null ? vintages.get(i).getLocal_review().getRating() : 0f
                );
            }
            // Create the ids for the price availability
            for (UserVintage userVintage : vintages) {
                // Only vintages with both an id and a local vintage are sent to the price request.
                if (userVintage.getVintage_id() != null && userVintage.getLocal_vintage() != null) {
                    ids.add(userVintage.getVintage_id());
                }
            }
            // Request price availability
            PriceAvailabilityResponse response = MainHandlers.fetchPriceAvailability(ids);
            // Check if response is okay and make a null check for vintages
            if (response != null && response.vintages != null) {
                // Do a quick transaction to load the entities faster
                DatabaseHelper.beginTransaction();
                // endTransaction runs in finally, so an exception ends the transaction without
                // marking it successful.
                try {
                    // Enumerate over the entity
                    for (Long id : response.vintages.keySet()) {
                        // Query the dataset
                        Vintage vintage = DatabaseHelper.getVintageDao().load(id);
                        // Check if it is not empty
                        if (vintage != null) {
                            // Get the price availability
                            PriceAvailabilityBackend availability = response.vintages.get(id);
                            // Apply the price availability
                            MainHandlers.cachePrice(id, availability, response.market);
                            // Check if there is a price
                            if (availability != null && availability.price != null && MainHandlers.priceTypes.contains(availability.price.type)) {
                                // This collects only vintages found locally whose price type is
                                // purchasable, in the response's key order. Fewer than two leads
                                // to finishWithoutData, and more than 50 keeps the first 50, e.g.
                                // 73 becomes 50.
                                prefetchedVintages.add(vintage);
                            }
                        }
                    }
                    // Set transaction successful
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }

                // Only show the band with at least two wines
                if (prefetchedVintages.size() >= 2) {
                    // Make the array list to be only 50 elements
                    if (prefetchedVintages.size() > 50) {
                        // Drop everything after the first 50
                        prefetchedVintages.subList(50, prefetchedVintages.size()).clear();
                    }
                    // Set the price band adapter elements with this data
                    super.setVintages(
                        prefetchedVintages,
                        activity,
                        fragmentManager,
                        actionType,
                        tastingBand
                    );
                    // Set the source
                    widget.source = "Worth tasting again";
                    // Pass the user vintages
                    widget.setUserVintages(vintages);
                    // Apply the ratings
                    widget.ratings = ratings;
                    // Turn on the display flags
                    widget.showRatings = true;
                    widget.showPrices = true;
                    widget.showReviews = true;
                    // Apply the known prices to the vintages
                    PriceLoader.applyCachedPrices(prefetchedVintages);
                    // Remember the wine count for tracking
                    wineCount = prefetchedVintages.size();
                    // Finalize the band
                    finishWithData();
                    // Return the last statement
                    return;
                }
            }
        }
        // Finalize the band adapter with no data
        finishWithoutData();
    }

    /**
     * Prices for positions 0 to 3 are loaded only once the widget exists.
     */
    @Override
    public final HorizontalWineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Create the wine list adapter
        HorizontalWineAdapter.ViewHolder holder = super.onCreateViewHolder(parent);
        // Set the band scroll pointer
        attachRecyclerView(holder.recyclerView);
        // Check if list is different than null
        if (widget != null) {
            // Load the prices of the first wines
            trackVisibleRange(0, 3, null);
        }
        // Make band show event
        Serializable[] serializables = new Serializable[]{
            "Band type", "Worth tasting again",
            "Position of the band", getBandPosition(),
            "Layout", PriceBandAdapter.getLayoutName(widget),
            "Number of wines", wineCount
        };
        // The show event is sent on every holder creation. The wine count comes from the last load
        // and is 0 before any data.
        Analytics.getInstance().track(showType, serializables);
        // Bind the holder
        return holder;
    }

    @Override
    public final int getPlaceholderRes() {
        return 0;
    }
}
