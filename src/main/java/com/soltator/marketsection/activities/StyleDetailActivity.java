/*
 * Fills the shared preference-profile detail screen with wine-style content. It returns
 * style-specific texts, filter values and search intents to the base class. onCreate loads the
 * style and works out the user's rank among their rated styles. It shows rankings from local data,
 * or fetches and stores them from the REST service when either one is missing, and sets up the
 * image, description and click handlers. refreshContent reads the user's three newest reviews for
 * wines of this style, along with the aggregate rating that decides whether "see all" is shown.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;


import com.stripe.android.view.g_2;
import app.support.AppConfig;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;

import database.DatabaseHelper;

import androidx.core.util.Pair;

import app.ui.DispatchingClickListener;

import analytics.Analytics;

import org.greenrobot.greendao.Property;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.checkout.MultiClickListener;

import lo.FilterAttribute;

import app.signals.SearchSignalHolder;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import op.DalroRelStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.support.ExploreSearchIntent;
import app.support.UserWineStyleStore;

public class StyleDetailActivity extends PreferenceProfileDetailBaseActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set only in onCreate when this style appears among the user's rated styles; it stays null
     * otherwise, and no rankings are shown then.
     */
    public UserWineStyle userWineStyle;

    @Override
    public final String getExploreTitleText() {
        return getString(R.string.explore_this_style);
    }

    @Override
    public final String getNotYetRatedText() {
        return getString(R.string.you_have_not_rated_this_style);
    }

    @Override
    public final ObjectTypeId getObjectTypeId() {
        return ObjectTypeId.STYLE;
    }

    @Override
    public final String getXRatedText(int rank) {
        // rank is the 1-based position from onCreate's ranking loop, formatted into the string
        // resource.
        return getString(R.string.this_is_your_x_top_rated_style,rank);
    }

    @Override
    public final int getSearchButtonText() {
        return R.string.upp_search_type_style;
    }

    @Override
    public final HashMap<FilterAttribute, ArrayList<String>> getAttributeMap() {
        HashMap<FilterAttribute, ArrayList<String>> map = new HashMap<>();
        // The style filter holds one value, this screen's objectId as a string, in a mutable list.
        map.put(FilterAttribute.STYLE, new ArrayList<>(Collections.singletonList(String.valueOf(objectId))));
        return map;
    }

    @Override
    public final SearchSignalHolder getFilterSettings() {
        return SearchSignalHolder.WINE_STYLE;
    }

    @Override
    public final void openPage(boolean isDescriptionExpanded) {
        Intent i = new Intent(StyleDetailActivity.this, StylePageDetailActivity.class);
        i.putExtra("object_id", objectId);
        // Passes the caller's expanded state on so the page screen can open with the description
        // in the same state.
        i.putExtra("IS_DESCRIPTION_EXPANDED", isDescriptionExpanded);
        startActivity(i);
    }

    @Override
    public final void refreshContent() {
        long styleId = objectId;
        int configState = AppConfig.state;
        // Queries the user's vintages and joins vintage, review and then wine (through the vintage
        // join), keeping only wines whose style is this style.
        QueryBuilder qb = DatabaseHelper.getUserVintageDao().queryBuilder();
        Join vintageJoin = qb.join(UserVintageDao.Properties.Vintage_id, Vintage.class);
        qb.join(UserVintageDao.Properties.Review_id, Review.class);
        qb.join(vintageJoin, VintageDao.Properties.Wine_id, Wine.class, WineDao.Properties.Id).where(WineDao.Properties.Style_id.eq(styleId));
        // Newest reviews first; the review table is the second join (J2)
        String order = "J2." + ReviewDao.Properties.Created_at.columnName + " DESC";
        qb.orderRaw(order);
        qb.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()));
        // The list shows at most three ratings; this matches the ratingsCount > 3 check that
        // decides whether the "see all" button appears.
        qb.limit(3);
        showRatingsList(qb.list());

        // Aggregate rating data comes from the stored style entry; if none exists, the rating is
        // not updated and "see all" is hidden.
        wineProfile = DalroRelStore.getStyleEntry(CoreApplication.getInstance(), objectId);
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

    @Override
    public final void reloadData() {
        ArrayList<Long> list = new ArrayList<>();
        list.add(objectId);
        // The default price range's Pair values are cast to Float; the explore search is launched
        // with this style as its only style filter.
        Pair wantedPriceRange = getDefaultPriceRange();
        ExploreSearchIntent intent = new ExploreSearchIntent(this);
        intent.styleIds = list;
        intent.priceMin = (Float) wantedPriceRange.first;
        intent.priceMax = (Float) wantedPriceRange.second;
        intent.launch();
    }

    /**
     * Launches the rank screen by class name. The rank goes under "rating_count", the rank text
     * under "name", and the style name under "from", next to the "style_id" extra.
     */
    public final void openWineStyleRank(int myRank, String myRankText, String styleName) {
        Intent i = new Intent();
        i.setClassName(this, "com.soltator.activities.WineStyleRankActivity");
        i.putExtra("style_id", objectId);
        i.putExtra("from", styleName);
        i.putExtra("name", myRankText);
        i.putExtra("rating_count", myRank);
        startActivity(i);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base class supplies objectId; an unknown style ends the screen before any view is
        // filled.
        WineStyle wineStyle = DatabaseHelper.getWineStyleDao().load(objectId);

        if (wineStyle == null) {
            supportFinishAfterTransition();
            return;
        }

        //Analytics
        Serializable[] eventValues = {"Page", "Your Style", "Name", wineStyle.getName()};
        Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_TASTE_SHOW, eventValues);

        String styleName = wineStyle.getName();
        titleView.setText(styleName);


        // Selects the current user's styles with an average rating above zero, highest average
        // first, so a style's list position gives its rank.
        QueryBuilder qb = DatabaseHelper.getUserWineStyleDao().queryBuilder();
        WhereCondition.PropertyCondition userCondition = (WhereCondition.PropertyCondition) UserWineStyleDao.Properties.User_id.eq(CoreApplication.getUserId());
        WhereCondition[] moreConditions = new WhereCondition[1];
        Property ratingsAverage = UserWineStyleDao.Properties.Ratings_average;
        moreConditions[0] = ratingsAverage.gt(0);
        qb.where(userCondition, moreConditions);
        qb.orderDesc(ratingsAverage);

        List<UserWineStyle> userWineStyles = qb.list();

        int myRank = 0;
        int rank = 1;
        // rank counts from 1 along the sorted list. If this style is third after averages 4.5 and
        // 4.2, myRank becomes 3; if it is absent, myRank stays 0.
        for (int i = 0; i < userWineStyles.size(); i++) {
            UserWineStyle ranking = userWineStyles.get(i);

            if (ranking.getStyle_id() == objectId) {
                myRank = rank;
                userWineStyle = ranking;
                break;
            }
            rank++;
        }

        // A rank of zero means the user hasn't rated this style yet.
        showXRated(myRank);

        wineProfile = DalroRelStore.getStyleEntry(CoreApplication.getInstance(), objectId);

        if (userWineStyle != null) {

            // Both rankings are needed. If either is missing locally, they are fetched, saved with
            // UserWineStyleStore, and then shown from the response.
            if (userWineStyle.getCountryRanking() == null || userWineStyle.getFriendsRanking() == null) {
                Call<UserWineStyleBackend> call = restService.getUserWineStyles(CoreApplication.getUserId(), objectId);
                call.enqueue(new Callback<UserWineStyleBackend>() {
                    @Override
                    public void onResponse(Call<UserWineStyleBackend> call, Response<UserWineStyleBackend> response) {
                        // Nothing is saved or shown for an unsuccessful response or an empty body.
                        if (response.isSuccessful() && response.body() != null) {
                            UserWineStyleBackend userWineStyleBackend = response.body();
                            UserWineStyleStore.save(CoreApplication.getInstance(), userWineStyleBackend, false);
                            UserWineStyleBackend.MyRankings myRankings = userWineStyleBackend.rankings;
                            showRankings(myRankings.country, myRankings.friends);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserWineStyleBackend> call, Throwable throwable) {

                    }
                });
            } else {
                showRankings(userWineStyle.getCountryRanking(), userWineStyle.getFriendsRanking());
            }
        }

        String imageUrl = null;
        // Prefers the style's own background image and falls back to its local region's wine
        // image; with neither, no image is loaded.
        if (wineStyle.getBackgroundImage() != null && wineStyle.getBackgroundImage().getLocation() != null) {
            imageUrl = wineStyle.getBackgroundImage().getLocation();
        } else if (wineStyle.getLocal_region() != null && wineStyle.getLocal_region().getWineImage() != null) {
            imageUrl = wineStyle.getLocal_region().getWineImage().getLocation();
        }

        if (imageUrl != null) {
            loadExploreImage(imageUrl);
        }


        String description = wineStyle.getDescription();
        // An empty or missing description leaves the view's visibility as the layout sets it.
        if (!TextUtils.isEmpty(description)) {
            description = wineStyle.getDescription();
            exploreDescription.setText(description);
            exploreDescription.setVisibility(View.VISIBLE);
        }

        // Each rank box gets its own listener with its own numeric code and the loaded style; the
        // description gets one with code 21.
        findViewById(R.id.rank_left_box).setOnClickListener(new g_2(24, this, wineStyle));
        findViewById(R.id.rank_right_box).setOnClickListener(new DispatchingClickListener(18, this, wineStyle));

        exploreDescription.setOnClickListener(new MultiClickListener(this, 21));

    }
}
