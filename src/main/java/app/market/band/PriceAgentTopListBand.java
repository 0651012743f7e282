/*
 * Builds a horizontal market band from vintages returned by the backend explore endpoint for the
 * price-agent filter set, and defines how that band looks and is tracked. loadItems makes a
 * blocking Retrofit call and converts the explore result into vintages. It hands a BandResultList
 * to the callback only when at least two vintages come back; a null or failed response, a null
 * body or a shorter list reports an error instead. The loaded band goes into the inherited band
 * field. Title, subtitle, icon and colour scheme come from separate getters that the base adapter
 * calls.
 */
package app.market.band;

import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import api.CountryCodeHelper;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.views.BubblesTextureView;
import data.VintageCache;
import app.dalrorel.WineListAdapter;
import loader.ResultCallback;
import market.BandAdapter;
import app.suggestions.SuggestionType;
import app.support.FeedSource;
import app.support.ImageUrlHelper;
import app.support.MainHandlers;
import dalrorel.BandResultList;
import winelist.HorizontalWineAdapter;

import java.io.IOException;
import java.util.List;

/**
 * loadItems calls execute(), which blocks on the network, so it has to run on a worker thread; on
 * the main thread it would stall the UI.
 */
@WorkerThread
public final class PriceAgentTopListBand extends BandAdapter<BandResultList> {

    public final FragmentActivity activity;

    public PriceAgentTopListBand(WineListAdapter wineListAdapter, FragmentActivity activity) {
        super(wineListAdapter);
        this.activity = activity;
    }

    @NonNull
    @Override
    public final SuggestionType getTrackingType() {
        return SuggestionType.PRICE_AGENT_TOP_LIST;
    }

    @Override
    public final synchronized void loadItems(@NonNull ResultCallback<BandResultList> resultCallback) throws IOException {
        // Most filters are null. Only the locale, the saved "pref_key_state" preference (null when
        // unset) and the literal non-null values are sent, so shifting any argument by one
        // position moves it into a different filter.
        retrofit2.Response response = CountryCodeHelper.getRestInterface()
                .exploreUWPP(null, null, null, null, null, null, null, null, null, null, null, null,
                        CountryCodeHelper.getLocale(),
                        CoreApplication.instance.getPreferences().getString("pref_key_state", null),
                        null, null, null, null, null, null, null, null, null, null, 0, null, null, null,
                        Boolean.TRUE, null, null, false, null, null, null, true, true,
                        PriceAvailabilityType.vc).execute();

        if (response != null && response.isSuccessful()) {
            ExploreResult exploreResult = (ExploreResult) response.body();
            if (exploreResult != null) {
                List<Vintage> vintageList = ImageUrlHelper.toVintageList(
                        MainHandlers.parseExploreResult(exploreResult, true).items);
                // Needs two or more vintages; a single result or an empty list falls through to
                // onError.
                if (vintageList.size() > 1) {
                    band = new BandResultList(
                            activity,
                            FeedSource.MARKET_FOUND_BY_SOLTATOR_PRICE_AGENT,
                            false,
                            SuggestionType.PRICE_AGENT_TOP_LIST);

                    band.setItems(vintageList);
                    band.showHeader = true;
                    // Uses the same resolveIndex value that the show event reports, so the layout
                    // position and analytics agree.
                    band.position = resolveIndex();
                    band.title = "Found by Cellarly price agent";
                    // The vintages are cached before the callback fires, so anything the callback
                    // triggers can already read them from VintageCache.
                    VintageCache.store(vintageList);
                    resultCallback.onLoaded(band);
                    return;
                }
            }
        }
        // Reached on a null or unsuccessful response, a null body, or fewer than two vintages.
        resultCallback.onError();
    }

    @NonNull
    @Override
    public final HorizontalWineAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        HorizontalWineAdapter.ViewHolder holder = super.onCreateViewHolder(parent);
        // Logged each time a holder is created, not each time data is bound, with the band's
        // resolved position.
        Analytics.getInstance().track(
                Analytics.AnalyticsEvent.MARKET_SHOW_BAND,
                "Band type", "Found by Cellarly price agent",
                "Position of the band", resolveIndex());
        return holder;
    }

    @NonNull
    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.GRAPEVINE;
    }

    @Nullable
    @Override
    public final String getTitle() {
        return activity.getString(R.string.found_by_soltator_price_agent);
    }

    @Nullable
    @Override
    public final String getSubtitle() {
        return activity.getString(R.string.price_agent_top_list_subtitle);
    }

    @DrawableRes
    @Override
    public final int getIconRes() {
        return R.drawable.ic_discount_sticker_24dp;
    }

    @NonNull
    @Override
    public final String getBandType() {
        return "Found by Cellarly price agent";
    }
}
