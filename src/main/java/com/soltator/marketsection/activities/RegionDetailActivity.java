/*
 * Shows one region's detail screen for the current user, built from the local database and filled
 * in by the hooks that PreferenceProfileDetailBaseActivity calls. onCreate loads the region by
 * objectId and finishes at once if it is not stored locally; otherwise it sets the title, the
 * region's rank among the user's rated regions, the flag, country and image. It then asks the
 * backend for the parent-region chain and falls back to the country text when that fails.
 * refreshContent shows the user's three newest ratings and the stats, and both it and onCreate
 * write the shared wineProfile field.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;

import analytics.Analytics;

import api.CountryCodeHelper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegion;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.views.ViewUtils;

import database.DatabaseHelper;

import app.support.CountryMapper;
import app.support.ExploreSearchIntent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

import ratings.RatingStatsLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lo.FilterAttribute;

import app.signals.SearchSignalHolder;

public class RegionDetailActivity extends PreferenceProfileDetailBaseActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onCreate before any other code here reads it, so showCountryText and the response
     * callback can rely on it being non-null.
     */
    public Region region;

    /**
     * Fallback description used when the backend gives no parent chain or the request fails. If
     * the region has no country, the description view is left exactly as the layout set it.
     */
    public static void showCountryText(RegionDetailActivity activity) {
        if (activity.region.getCountry() != null) {
            activity.exploreDescription.setText(activity.getString(R.string.region_in_x, CountryMapper.getCountryName(activity.region.getCountry())));
            activity.exploreDescription.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final String getExploreTitleText() {
        return getString(R.string.explore_this_region);
    }

    @Override
    public final String getNotYetRatedText() {
        return getString(R.string.you_have_not_rated_this_region);
    }

    @Override
    public final String getXRatedText(int count) {
        return getString(R.string.this_is_your_x_top_rated_region, count);
    }

    @Override
    public final ObjectTypeId getObjectTypeId() {
        return ObjectTypeId.REGION;
    }


    @Override
    public final int getSearchButtonText() {
        return R.string.upp_search_type_region;
    }

    /**
     * Builds the search filter for this region only. For example, objectId 42 gives {REGION:
     * ["42"]}. The list is wrapped in an ArrayList so the map holds a mutable list rather than the
     * fixed singleton.
     */
    @Override
    public final HashMap<FilterAttribute, ArrayList<String>> getAttributeMap() {
        HashMap<FilterAttribute, ArrayList<String>> params = new HashMap<>();
        params.put(FilterAttribute.REGION, new ArrayList<>(Collections.singletonList(String.valueOf(objectId))));
        return params;
    }

    @Override
    public final SearchSignalHolder getFilterSettings() {
        return SearchSignalHolder.REGION;
    }

    /**
     * Opens the full region page for the same objectId; the flag tells that page whether to start
     * with its description expanded.
     */
    @Override
    public final void openPage(boolean isDescriptionExpanded) {
        Intent intent = new Intent(RegionDetailActivity.this, RegionPageDetailActivity.class);
        intent.putExtra("object_id", objectId);
        intent.putExtra("IS_DESCRIPTION_EXPANDED", isDescriptionExpanded);
        startActivity(intent);
    }

    @Override
    public final void refreshContent() {
        // The user's three latest ratings of wines from this region, newest review first
        QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
        // The Vintage join is kept in a variable so the Wine join can chain from it
        // (Vintage.wine_id to Wine.id) rather than from UserVintage.
        Join vintageJoin = queryBuilder.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
        queryBuilder.join(UserVintageDao.Properties.Review_id, Review.class);
        queryBuilder.join(vintageJoin, VintageDao.Properties.Wine_id, Wine.class, WineDao.Properties.Id)
                .where(WineDao.Properties.Region_id.eq(objectId));
        // greenDAO aliases joins J1, J2, J3 in the order they are added, so J2 is the Review join
        // made above. Reordering the joins would sort by the wrong table's column.
        queryBuilder.orderRaw("J2." + ReviewDao.Properties.Created_at.columnName + " DESC");
        queryBuilder.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()));
        // Matches the threshold below: three ratings are listed, and "see all" appears only when
        // there are more. For example, ratingsCount 5 shows the button, while ratingsCount 3 hides
        // it.
        queryBuilder.limit(3);
        showRatingsList(queryBuilder.list());
        // Stats are reloaded on every refresh. A null result skips the rating display and hides
        // the button.
        wineProfile = RatingStatsLoader.loadRegionStats(CoreApplication.getInstance(), objectId);
        if (wineProfile != null) {
            showRating(wineProfile.averageRating, wineProfile.ratingsCount);
            if (wineProfile.ratingsCount > 3) {
                showSeeAllButton(wineProfile.ratingsCount);
            } else {
                hideSeeAllButton();
            }
        } else {
            hideSeeAllButton();
        }
    }

    /**
     * Despite its name, this only launches an explore search limited to this region, using the
     * base class's default price range as min and max.
     */
    @Override
    public final void reloadData() {
        final ArrayList<Long> regions = new ArrayList<>();
        regions.add(objectId);
        final Pair<Float, Float> priceRange = getDefaultPriceRange();
        ExploreSearchIntent exploreSearchIntent = new ExploreSearchIntent(this);
        exploreSearchIntent.regionIds = regions;
        exploreSearchIntent.priceMin = priceRange.first;
        exploreSearchIntent.priceMax = priceRange.second;
        exploreSearchIntent.launch();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.region = DatabaseHelper.getRegionDao().load(objectId);
        // Without a local row there is nothing to show. The return stops the rest of onCreate from
        // dereferencing a null region.
        if (this.region == null) {
            supportFinishAfterTransition();
            return;
        }
        Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_TASTE_SHOW, new Serializable[]{"Page", "Your Region", "Name", this.region.getName()});

        String name = this.region.getName();
        titleView.setText(name);

        // Position of this region among the user's rated regions, best rated first
        QueryBuilder<UserRatedRegion> ratedRegionsQuery = DatabaseHelper.getUserRatedRegionDao().queryBuilder();
        Property ratingsAverage = UserRatedRegionDao.Properties.RatingsAverage;
        // Only the current user's regions with an average above 0 are ranked, best average first.
        ratedRegionsQuery.where(UserRatedRegionDao.Properties.UserId.eq(CoreApplication.getUserId()), ratingsAverage.gt(0));
        ratedRegionsQuery.orderDesc(ratingsAverage);

        // i is the 1-based position in that list. For example, if the region is the third entry,
        // the loop stops with i = 3 and rating = 3. If it is absent, rating stays 0.
        int i = 0;
        int rating = 0;
        for (UserRatedRegion ur : ratedRegionsQuery.list()) {
            i = i + 1;
            if (ur.regionId == this.objectId) {
                rating = i;
                break;
            }
        }
        showXRated(rating);
        // Loaded here as well, so wineProfile is set even before any refreshContent call.
        wineProfile = RatingStatsLoader.loadRegionStats(CoreApplication.getInstance(), objectId);

        String country = this.region.getCountry();
        // Flag and country views are only filled and shown when a country code exists; otherwise
        // they keep their layout visibility.
        if (country != null) {
            regionFlag.setImageDrawable(ViewUtils.getCountryFlagDrawable(this, country));
            regionCountry.setText(CountryMapper.getCountryName(country));
            regionFlag.setVisibility(View.VISIBLE);
            regionCountry.setVisibility(View.VISIBLE);
        }

        String wineImageUrl = null;
        // Both the image object and its location must be present; otherwise no explore image is
        // requested.
        if (this.region.getWineImage() != null && this.region.getWineImage().getLocation() != null) {
            wineImageUrl = this.region.getWineImage().getLocation();
        }

        if (wineImageUrl != null) {
            loadExploreImage(wineImageUrl);
        }

        // Runs asynchronously, so the description text arrives after onCreate has returned and may
        // first show empty or layout text.
        CountryCodeHelper.getRestInterface().getRegion(objectId).enqueue(new Callback<RegionBackend>() {
            @Override
            public void onResponse(Call<RegionBackend> call, Response<RegionBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    RegionBackend region = response.body();
                    if (region.parentRegions != null && !region.parentRegions.isEmpty()) {
                        // The backend list is reversed in place before joining. For example, [A,
                        // B, C] becomes "C -> B -> A".
                        Collections.reverse(region.parentRegions);
                        ArrayList<String> regions = new ArrayList<>();
                        for (RegionBackend r : region.parentRegions) {
                            regions.add(r.getName());
                        }
                        String string = TextUtils.join(" -> ", regions);
                        exploreDescription.setText(string);
                        exploreDescription.setVisibility(View.VISIBLE);
                        // The return skips the country fallback once the chain has been shown.
                        return;
                    }
                }
                // Reached for an unsuccessful response, an empty body, or a missing or empty
                // parent list.
                showCountryText(RegionDetailActivity.this);
            }

            @Override
            public void onFailure(Call<RegionBackend> call, Throwable t) {
                showCountryText(RegionDetailActivity.this);
            }
        });

        // Attached regardless of the network result, so tapping the description always opens the
        // page with its description expanded.
        exploreDescription.setOnClickListener(v -> openPage(true));
    }
}
