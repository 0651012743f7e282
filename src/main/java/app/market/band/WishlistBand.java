/*
 * Builds the wishlist band from wines the current user has wishlisted in the local database.
 * loadItems reads the user's wishlisted rows, records when each vintage was wished and requests
 * price availability for those vintages. Inside one database transaction it keeps the vintages
 * whose price type is accepted, fetching and saving any vintage row not yet stored. With at least
 * two priced vintages it sorts them, caps the list at 50, caches them and delivers the band
 * wrapped in an ActionItem; otherwise it reports an error. The holder logs a show event that
 * includes how many wines the delivered band holds.
 */
package app.market.band;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import api.CountryCodeHelper;
import callbacks.BandComparator;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.BubblesTextureView;
import data.VintageCache;
import database.DatabaseHelper;
import app.dalrorel.WineListAdapter;
import loader.ResultCallback;
import app.suggestions.SuggestionType;
import app.support.FeedSource;
import app.support.ImageUrlHelper;
import app.support.MainHandlers;
import dalrorel.BandResultList;
import viewholder.BandViewHolders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@WorkerThread
public final class WishlistBand extends ActionClickListener {

    public final int titleRes = R.string.from_your_wish_list;
    public final Analytics.AnalyticsEvent bandType = Analytics.AnalyticsEvent.MARKET_SHOW_BAND;

    @NonNull
    public final HashMap<Long, Date> wishedAtByVintageId = new HashMap<>();

    public WishlistBand(WineListAdapter wineListAdapter, FragmentActivity activity) {
        super(wineListAdapter, activity);
    }

    @NonNull
    @Override
    public final SuggestionType getTrackingType() {
        return SuggestionType.WINES_FROM_YOUR_WISH_LIST;
    }

    @Override
    public final synchronized void loadItems(@NonNull ResultCallback resultCallback) throws IOException {
        List<UserVintage> wishedUserVintages;
        List<Vintage> wishedVintages = new ArrayList<>();


        // Returns only the current user's rows that have a wishlist time, so rows without one are
        // left out.
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
        queryBuilder.where(
                UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                UserVintageDao.Properties.Wishlisted_at.isNotNull());
        wishedUserVintages = queryBuilder.list();

        for (UserVintage userVintage : wishedUserVintages) {
            wishedAtByVintageId.put(userVintage.getVintage_id(), userVintage.getWishlisted_at());
        }

        // Counts the raw rows before null vintage ids are dropped, so two rows where one lacks a
        // vintage id still pass.
        if (wishedUserVintages.size() < 2) {
            resultCallback.onError();
            return;
        }

        List<Long> ids = new ArrayList<>();
        for (UserVintage userVintage : wishedUserVintages) {
            if (userVintage.getVintage_id() != null) {
                ids.add(userVintage.getVintage_id());
            }
        }

        // A null response or a null vintages map both end in onError in the else branch below.
        PriceAvailabilityResponse priceResponse = MainHandlers.fetchPriceAvailability(ids);
        if (priceResponse != null && priceResponse.vintages != null) {

            final Map<Long, PriceAvailabilityBackend> vintages = priceResponse.vintages;

            // Every local write in the loop shares one transaction. setTransactionSuccessful runs
            // only if the loop finishes without an exception, and endTransaction in finally closes
            // the transaction in either case.
            DatabaseHelper.beginTransaction();
            {
                try {
                    for (Long id : vintages.keySet()) {
                        Vintage vintage = DatabaseHelper.getVintageDao().load(id);
                        // Ids with no stored vintage are skipped entirely, so their prices are not
                        // cached either.
                        if (vintage == null) {
                            continue;
                        }
                        PriceAvailabilityBackend priceAvailabilityBackend = vintages.get(id);
                        // The price is cached for every stored vintage, even one whose type then
                        // fails the filter.
                        MainHandlers.cachePrice(id, priceAvailabilityBackend, priceResponse.market);
                        // Only a price whose type is in priceTypes makes the vintage eligible; a
                        // null entry or a null price excludes it.
                        if (priceAvailabilityBackend != null && priceAvailabilityBackend.price != null && MainHandlers.priceTypes.contains(priceAvailabilityBackend.price.type)) {
                            // The vintage in the price response can differ from the requested id,
                            // so the vintage shown is the one loaded by the response's id.
                            Vintage result = DatabaseHelper.getVintageDao().load(priceAvailabilityBackend.vintage.id);
                            if (result == null) {
                                // not cached yet, fetch the vintage details
                                retrofit2.Response r = CountryCodeHelper.getRestInterface().getVintage(
                                        vintage.getWine_id(),
                                        priceAvailabilityBackend.vintage.year).execute();
                                if (r.isSuccessful()) {
                                    // After the backend vintage is saved, it is reloaded from the
                                    // database by its id. If the request fails, result stays null
                                    // and the vintage is left out.
                                    VintageBackend vintageBackend = (VintageBackend) r.body();
                                    ImageUrlHelper.saveVintage(vintageBackend, false);
                                    result = DatabaseHelper.getVintageDao().load(vintageBackend.getId());
                                }
                            }
                            if (result != null) {
                                wishedVintages.add(result);
                                // Example: wished id 10 priced under vintage 12 stores id 10's
                                // wish time under 12 as well.
                                wishedAtByVintageId.put(result.getId(), wishedAtByVintageId.get(id));
                            }
                        }
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }
            }

            // Fewer than two priced vintages gives onError, the same minimum the row check uses.
            if (wishedVintages.size() < 2) {
                resultCallback.onError();
                return;
            }

            Collections.sort(wishedVintages, new BandComparator(this, 3));
            // Example: with 73 sorted vintages, indices 50 to 72 are cleared and the first 50 in
            // sort order remain.
            if (wishedVintages.size() > 50) {
                wishedVintages.subList(50, wishedVintages.size()).clear();
            }

            // cache vintages
            VintageCache.store(wishedVintages);

            BandResultList band = new BandResultList(activity,
                    FeedSource.MARKET_FROM_YOUR_WISHLIST, false, SuggestionType.WINES_FROM_YOUR_WISH_LIST);
            band.title = "From your wishlist";
            band.setItems(wishedVintages);
            band.showHeader = true;
            band.position = resolveIndex();

            // The band is wrapped in an ActionItem, which onCreateViewHolder casts back to read
            // the band.
            resultCallback.onLoaded(new ActionClickListener.ActionItem(band));
        } else {
            resultCallback.onError();
        }
    }

    @NonNull
    @Override
    public final BandViewHolders.BandHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        BandViewHolders.BandHolder holder = super.onCreateViewHolder(parent);
        // Assumes loadItems has delivered its ActionItem as item 0; any other item type fails the
        // cast.
        ActionClickListener.ActionItem actionItem = (ActionClickListener.ActionItem) getItem(0);
        Analytics.getInstance().track(
                bandType,
                "Band type", "From your wishlist",
                "Position of the band", resolveIndex(),
                "Layout", "Perfect Bottles",
                "Number of wines", actionItem.band.getItemCount());
        return holder;
    }

    @NonNull
    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.CASETTA;
    }

    @Nullable
    @Override
    public final String getTitle() {
        return activity.getString(titleRes);
    }

    @Nullable
    @Override
    public final Uri getImageUri() {
        return null;
    }

    @DrawableRes
    @Override
    public final int getIconRes() {
        return R.drawable.ic_wishlist_fill_24dp;
    }

    @NonNull
    @Override
    public final String getBandType() {
        return "From your wishlist";
    }

    @Override
    public final int getPlaceholderRes() {
        return 0;
    }

}
