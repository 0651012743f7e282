/*
 * Builds the wishlist band in two stages. loadData reads the wishlist from the local database,
 * asks the backend once for all its prices, caches each price returned and keeps the buyable
 * vintages. It then ends the load either with no row or with a ready card adapter. When the row is
 * created, onCreateViewHolder hooks up price fetching on scroll, prices the first cards and
 * reports the show event.
 */
package market;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import app.binders.PriceLoader;
import app.dalrorel.WineListAdapter;
import app.support.FeedSource;
import app.support.MainHandlers;
import database.DatabaseHelper;
import loading.LoadCallback;
import winelist.HorizontalWineAdapter;

/**
 * Band of the user's wishlisted wines that can be bought now: the wishlisted vintages (newest
 * first) whose price is purchasable. It shows with at least two such wines, at most 50.
 */
public final class TastingAdapter extends SimpleBandAdapter {

    /**
     * Number of wines the band shows, set at the end of a successful load and sent with the show
     * event; it stays 0 when the load finds too few.
     */
    public int wineCount;

    public int titleRes = R.string.from_your_wish_list;

    public Analytics.AnalyticsEvent showEvent = Analytics.AnalyticsEvent.MARKET_SHOW_BAND;

    public Analytics.AnalyticsEvent actionEvent = Analytics.AnalyticsEvent.MARKET_ACTION_BAND;

    public FeedSource source = FeedSource.MARKET_FROM_YOUR_WISHLIST;

    /**
     * activity and fragmentManager are the inherited fields that loadData later hands to
     * setVintages.
     */
    public TastingAdapter(WineListAdapter parent, FragmentActivity activity, FragmentManager fm) {
        super(parent);
        this.activity = activity;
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

    @Override
    public final synchronized void loadData(LoadCallback callback) throws IOException {
        setCallback(callback);
        List<UserVintage> wished = DatabaseHelper.getUserVintageDao().queryBuilder()
                .where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                        UserVintageDao.Properties.Wishlisted_at.isNotNull())
                .orderDesc(UserVintageDao.Properties.Wishlisted_at)
                .list();
        ArrayList<Long> ids = new ArrayList<>();
        for (UserVintage userVintage : wished) {
            // A wish with no vintage id or no local vintage row is left out before the price
            // request.
            if (userVintage.getVintage_id() != null && userVintage.getLocal_vintage() != null) {
                ids.add(userVintage.getVintage_id());
            }
        }
        ArrayList<Vintage> buyable = new ArrayList<>();
        if (!ids.isEmpty()) {
            PriceAvailabilityResponse response = MainHandlers.fetchPriceAvailability(ids);
            if (response != null && response.vintages != null) {
                for (Long id : ids) {
                    PriceAvailabilityBackend availability = response.vintages.get(id);
                    Vintage vintage = DatabaseHelper.getVintageDao().load(id);
                    // Vintages missing locally or absent from the response are skipped; every
                    // other one has its price cached, even when it is not buyable.
                    if (vintage == null || availability == null) {
                        continue;
                    }
                    MainHandlers.cachePrice(id, availability, response.market);
                    if (availability.price != null && MainHandlers.priceTypes.contains(availability.price.type)) {
                        buyable.add(vintage);
                    }
                }
            }
        }
        // Zero or one buyable wine ends the load without a row, so the band never shows a single
        // card.
        if (buyable.size() < 2) {
            finishWithoutData();
            return;
        }
        // Trims in place and keeps the 50 most recently wishlisted: 63 buyable wines clear indexes
        // 50 to 62 and leave 50.
        if (buyable.size() > 50) {
            buyable.subList(50, buyable.size()).clear();
        }
        // setVintages has to run first because it creates widget, which the next lines configure;
        // finishWithData comes last, so the callback fires only after the widget and wineCount are
        // set.
        super.setVintages(buyable, activity, fragmentManager, actionEvent, source);
        widget.source = "Wishlist";
        // Receives every wishlisted row, not only the buyable ones.
        widget.setUserVintages(wished);
        widget.showPrices = true;
        PriceLoader.applyCachedPrices(buyable);
        wineCount = buyable.size();
        finishWithData();
    }

    @Override
    public final HorizontalWineAdapter.ViewHolder onCreateViewHolder(android.view.ViewGroup parent) {
        HorizontalWineAdapter.ViewHolder holder = super.onCreateViewHolder(parent);
        attachRecyclerView(holder.recyclerView);
        if (widget != null) {
            // Prices cards 0 to 3 at once, before any scroll has fired the listener; with no
            // widget there are no cards to price.
            trackVisibleRange(0, 3, null);
        }
        Analytics.getInstance().track(showEvent, new Serializable[]{
                "Band type", "Wishlist",
                "Position of the band", getBandPosition(),
                "Layout", PriceBandAdapter.getLayoutName(widget),
                "Number of wines", wineCount
        });
        return holder;
    }
}
