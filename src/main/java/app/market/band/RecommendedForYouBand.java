/*
 * Builds the personalised recommendations band. loadItems asks the backend for the current user's
 * recommendations, limited to the stored default price range when there is one. It wraps the
 * results in a BandResultList, requests price availability for their ids, caches them and reports
 * the band through the callback. The other methods handle presentation: a title that uses the
 * saved first name when present, the user's avatar as the band image, and an avatar click listener
 * that logs an action and opens the user's profile. bindViewHolder attaches the loaded band as the
 * adapter of the holder's inner RecyclerView.
 */
package app.market.band;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import api.CountryCodeHelper;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.views.BubblesTextureView;
import app.account.UserSession;
import data.VintageCache;
import app.dalrorel.WineListAdapter;
import loader.ResultCallback;
import market.BandAdapter;
import app.suggestions.SuggestionType;
import app.support.FeedSource;
import app.support.ImageUrlHelper;
import app.support.ImageUrlUtils;
import app.support.MainHandlers;
import dalrorel.BandResultList;
import winelist.HorizontalWineAdapter;
import com.soltator.profile.UserProfileActivity;
import prices.PriceRangeStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@WorkerThread
public final class RecommendedForYouBand extends BandAdapter {

    public static final int DEFAULT_INDEX = 0;

    public final FragmentActivity activity;

    public RecommendedForYouBand(WineListAdapter wineListAdapter, FragmentActivity activity) {
        super(wineListAdapter);
        this.activity = activity;
    }

    @NonNull
    @Override
    public final SuggestionType getTrackingType() {
        return SuggestionType.RECOMMENDED_FOR_YOU;
    }

    @Override
    public final synchronized void loadItems(@NonNull ResultCallback resultCallback) throws IOException {
        // With no stored range, both bounds below become null and the request has no price limit;
        // with a range, its default minimum and maximum are sent as floats.
        PriceRange priceRange = PriceRangeStore.getPriceRange(false);

        // execute() blocks until the response arrives, so this method must run off the main
        // thread. 20 is passed as the last request argument.
        retrofit2.Response response = CountryCodeHelper.getRestInterface().getUserVintageRecommendations(
                CoreApplication.getUserId(),
                priceRange != null ? Float.valueOf(priceRange.defaults.minimum) : null,
                priceRange != null ? Float.valueOf(priceRange.defaults.maximum) : null,
                20).execute();
        // The body is read only after a successful status; any other response goes straight to
        // onError.
        if (response.isSuccessful()) {
            List<Vintage> recommendationsList = (List<Vintage>) response.body();
            // An empty list gives onError, so the band never appears without wines.
            if (recommendationsList.size() > 0) {
                BandResultList band = new BandResultList(
                        activity,
                        Analytics.AnalyticsEvent.MARKET_ACTION_BAND,
                        FeedSource.MARKET_RECOMMENDED_FOR_YOU_ML,
                        activity.getSupportFragmentManager(),
                        SuggestionType.RECOMMENDED_FOR_YOU);

                // The converted list is what gets shown, priced and cached, so all three steps
                // work on the same vintages.
                List<Vintage> result = ImageUrlHelper.toVintageList(recommendationsList);
                band.setItems(result);
                // fetching price availability
                List<Long> vintageIds = new ArrayList<>(result.size());
                for (Vintage vintage : result) {
                    vintageIds.add(vintage.getId());
                }
                // This method does not use the return value; the call completes before the band is
                // handed on.
                MainHandlers.fetchPriceAvailability(vintageIds);
                band.showHeader = true;
                band.title = "Recommended for you - ML";
                band.position = resolveIndex();
                // cache vintages
                VintageCache.store(result);
                // Delivered only after the items, header flag, title, position and cache entry are
                // all set.
                resultCallback.onLoaded(band);
            } else {
                resultCallback.onError();
            }
        } else {
            resultCallback.onError();
        }
    }

    @NonNull
    @Override
    public final HorizontalWineAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        HorizontalWineAdapter.ViewHolder holder = super.onCreateViewHolder(parent);
        // Logged once per created holder, together with the position from resolveIndex.
        Analytics.getInstance().track(
                Analytics.AnalyticsEvent.MARKET_SHOW_BAND,
                "Band type", "Recommended for you - ML",
                "Position of the band", resolveIndex(),
                "Layout", "Perfect Bottles");
        return holder;
    }

    @NonNull
    @Override
    public final View.OnClickListener getImageClickListener(ImageView imageView) {
        // A new listener is built for each image view, so a click opens the profile from the view
        // that was tapped.
        return new RecommendedForYouUserClickListener(imageView);
    }

    @NonNull
    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.CASETTA;
    }

    @Nullable
    @Override
    public final String getTitle() {
        // The default is empty, so a missing first name falls back to the generic title resource.
        String firstname = CoreApplication.instance.getPreferences().getString("pref_key_first_name", "");
        if (!TextUtils.isEmpty(firstname)) {
            return activity.getString(R.string.recommended_for_you_user_title, firstname);
        }
        return activity.getString(R.string.recommended_for_you_title);
    }

    @DrawableRes
    @Override
    public final int getPlaceholderRes() {
        return R.drawable.ic_user_placeholder_round;
    }

    @Nullable
    @Override
    public final String getSubtitle() {
        return activity.getString(R.string.recommended_for_you_subtitle);
    }

    @Nullable
    @Override
    public final Uri getImageUri() {
        // Returns null when no user is signed in, the user has no image id, or normalising the id
        // gives an empty URL, so callers must handle a null image.
        User currentUser = UserSession.getCurrentUser();
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getImage_id())) {
            String imageUrl = ImageUrlUtils.normalizeUrl(currentUser.getImage_id());
            if (!TextUtils.isEmpty(imageUrl)) {
                return Uri.parse(imageUrl);
            }
        }
        return null;
    }

    @Override
    public final void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both casts assume the holder came from this band's onCreateViewHolder and that the item
        // at position is the BandResultList passed to onLoaded.
        HorizontalWineAdapter.ViewHolder bandHolder = (HorizontalWineAdapter.ViewHolder) holder;
        BandResultList band = (BandResultList) getItem(position);
        bandHolder.recyclerView.setAdapter(band);
    }

    @NonNull
    @Override
    public final String getBandType() {
        return "Recommended for you - ML";
    }

    /**
     * Click listener for the user profile avatar in "Recommended for you" band.
     */
    private class RecommendedForYouUserClickListener implements View.OnClickListener {

        @NonNull
        private final ImageView imageView;

        public RecommendedForYouUserClickListener(@NonNull ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
            // The tap is logged with the band position before navigation starts.
            Analytics.getInstance().track(
                    Analytics.AnalyticsEvent.MARKET_ACTION_BAND,
                    "Action", BandUtils.RECOMMENDED_FOR_YOU_ML_NAV_PROFILE_ACTION,
                    "Band type", "Recommended for you - ML",
                    "Position of the band", resolveIndex());
            // Opens the current user's profile, passing the tapped imageView along with the
            // activity and the event.
            UserProfileActivity.startActivityHold(activity,
                    UserSession.getCurrentUserId(),
                    false,
                    Analytics.AnalyticsEvent.MARKET_ACTION_BAND,
                    false,
                    imageView);
        }
    }

}
