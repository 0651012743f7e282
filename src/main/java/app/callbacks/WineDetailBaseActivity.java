/*
 * Base screen for the detail view of one object, found by the "object_id" intent extra; concrete
 * subclasses supply the object type, texts, filters and data loading. onCreate builds the shared
 * layout, toolbar and bottom sheet and closes the screen when no id arrives. Otherwise it finds
 * the views and fills in the locale-dependent parts. refreshContent runs on every resume and on
 * each FiltersChangedEvent received between onStart and onStop, and subclasses then fill the
 * screen through the show, hide and load helpers. preferencesById caches the user's stored
 * preferences for this object type and decides how the preference button looks.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PicassoHelper;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import app.locale.LocaleProvider;
import dp.WineProfile;
import app.market.UserVintageAdapter;
import lo.FilterAttribute;
import app.signals.SearchSignalHolder;
import prices.PriceRangeStore;
import app.support.ExplicitSpanSizeLookup;
import app.support.ExtraKeys;
import app.support.ImageUrlUtils;
import zo.FiltersChangedEvent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public abstract class WineDetailBaseActivity extends BaseActivity {

    /**
     * Shared by every instance: its spanCount sets the ratings grid's column count, and it is also
     * handed to the span size lookup.
     */
    public static final ExtraKeys GRID_CONFIG = new ExtraKeys(3);

    public ImageView flagImage;
    public TextView ratingsAmount;
    public TextView localRank;
    public TextView networkRank;
    public TextView inLocalRank;
    public RecyclerView ratingsRecyclerView;
    public Group rankingGroup;
    public TextView exploreTitle;
    public TextView exploreDescription;
    public ImageView exploreImage;
    public Button searchButton;
    public Chip ratingChip;
    public WineProfile.Region2 wineProfile;
    public TextView notYetRated;
    public TextView xRated;
    public ImageView regionFlag;
    public TextView regionCountry;

    /**
     * Stays -1 when the intent lacks an "object_id" extra, and that value makes onCreate close the
     * screen.
     */
    public long objectId = -1L;
    public TypeOf objectType;
    public TextView preferenceButton;
    public TextView titleView;
    public TextView seeAllRatings;
    /**
     * Keyed by object id and rebuilt from the database by loadPreferences. updatePreferenceButton
     * looks up objectId here; the long is boxed to Long, so the key comparison matches.
     */
    public HashMap<Long, UserWinePreference> preferencesById = new HashMap<>();
    public SoltatorGoRestInterface restService;

    /**
     * Yields the stored defaults' minimum and maximum. When there is no price range, or it has no
     * defaults, it yields a pair of two nulls, so callers must handle null members.
     */
    public static androidx.core.util.Pair<Float, Float> getDefaultPriceRange() {
        PriceRange priceRange = PriceRangeStore.getPriceRange(false);
        if (priceRange == null || priceRange.defaults == null) {
            return new androidx.core.util.Pair<>(null, null);
        }
        return new androidx.core.util.Pair<>(
                priceRange.defaults.minimum,
                priceRange.defaults.maximum
        );
    }

    public abstract String getExploreTitleText();

    public abstract ObjectTypeId getObjectTypeId();

    public abstract SearchSignalHolder getFilterSettings();

    public abstract String getXRatedText(int xRated);

    public abstract String getNotYetRatedText();

    public abstract int getSearchButtonText();

    public abstract HashMap<FilterAttribute, ArrayList<String>> getAttributeMap();

    public abstract void reloadData();

    public abstract void onPreferenceChanged(boolean liking);

    public abstract void refreshContent();

    /** Opens the object's full page, its description expanded or not. */
    public abstract void openPage(boolean expanded);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upp_part4_detail_base);

        final Toolbar mToolbar = findViewById(R.id.toolbar);
        ViewUtils.setActionBarTypeface(this, mToolbar);
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            ViewUtils.setActionBarTypeface(this, mToolbar);
        }

        Window window = getWindow();
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

        BottomSheetBehavior<NestedScrollView> bottomSheetBehavior = BottomSheetBehavior.from((NestedScrollView) findViewById(R.id.bottom_sheet));
        // Reaching the hidden state closes the whole activity with its exit transition; slide
        // positions are ignored.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    supportFinishAfterTransition();
                }

            }

            @Override
            public void onSlide(View view, float v) {

            }
        });

        Bundle extras = getIntent().getExtras();
        // Both a non-null extras bundle and the key are needed; otherwise objectId keeps its -1
        // default.
        if (extras != null && extras.containsKey("object_id")) {
            objectId = extras.getLong("object_id");
        }
        CoreApplication.getUserId();
        // objectType comes from the subclass's object type id and this id. It is computed again in
        // onActivityResult after a successful result.
        objectType = op.DatabaseQueries.getTypeOf(getObjectTypeId(), objectId);

        // Leaving here means no view is looked up and no listener is attached, so nothing below
        // may assume a valid id.
        if (objectId == -1) {
            supportFinishAfterTransition();
            return;
        }

        preferenceButton = findViewById(R.id.preference);
        preferenceButton.setOnClickListener(new DetailClickListener(this, 0));

        titleView = findViewById(R.id.title);
        titleView.setOnClickListener(new DetailTextClickListener(this, 0));

        regionFlag = findViewById(R.id.region_flag);
        regionCountry = findViewById(R.id.region_country);
        xRated = findViewById(R.id.x_rated);
        ratingChip = findViewById(R.id.rating);
        ratingsAmount = findViewById(R.id.ratings_amount);
        ratingsRecyclerView = findViewById(R.id.ratings_recycler_view);
        seeAllRatings = findViewById(R.id.see_all_ratings);
        flagImage = findViewById(R.id.flag);
        localRank = findViewById(R.id.local_rank);
        inLocalRank = findViewById(R.id.in_local);
        networkRank = findViewById(R.id.network_rank);
        rankingGroup = findViewById(R.id.ranking_group);
        exploreTitle = findViewById(R.id.explore_title);
        notYetRated = findViewById(R.id.not_yet_rated);
        exploreDescription = findViewById(R.id.explore_description);
        findViewById(R.id.read_more).setOnClickListener(new app.checkout.MultiClickListener(this, 17));
        exploreImage = findViewById(R.id.explore_image);
        searchButton = findViewById(R.id.search);

        // The country code defaults to "us", and its name is shown in the app locale. Example:
        // "us" with an English app locale gives "United States", which fills the upp_in_local_rank
        // string.
        String countryCode = CoreApplication.instance.getPreferences().getString("pref_key_country", "us");
        flagImage.setImageDrawable(ViewUtils.getCountryFlagDrawable(this, countryCode));
        String countryName = new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale());
        String inCountry = getString(R.string.upp_in_local_rank, countryName);
        inLocalRank.setText(inCountry);
        // These texts come from the subclass hooks, so those hooks must be usable by the time
        // onCreate gets here.
        notYetRated.setText(getNotYetRatedText());
        exploreTitle.setText(getExploreTitleText());
        exploreTitle.setOnClickListener(new io.ActionClickListener(this, 21));
        searchButton.setText(getSearchButtonText());
        searchButton.setOnClickListener(new app.binders.ClickDispatcher(this, 24));
        // Preferences must be loaded before the button is styled, because updatePreferenceButton
        // reads only the cache.
        loadPreferences();
        updatePreferenceButton();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so filter events reach this screen only
        // while it is started; unregister runs before super.onStop.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a screen opened from here, so the
        // content is reloaded each time.
        refreshContent();
    }

    @Override
    public final void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FiltersChangedEvent filtersChanged) {
        refreshContent();
    }

    public final void hideSeeAllButton() {
        seeAllRatings.setVisibility(View.GONE);
    }

    /**
     * Each call builds a new adapter, a new layout manager and a new span lookup; the lookup is
     * given the list size at the time of the call.
     */
    public final void showRatingsList(List<UserVintage> ratings) {
        UserVintageAdapter adapter = new UserVintageAdapter(ratings, this);
        ratingsRecyclerView.setAdapter(adapter);
        ExtraKeys gridConfig = GRID_CONFIG;
        GridLayoutManager layoutManager = new GridLayoutManager(this, gridConfig.spanCount);
        layoutManager.setSpanSizeLookup(new ExplicitSpanSizeLookup(gridConfig, ratings.size()));
        ratingsRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Example: totalRatings 120 fills see_all_x_ratings with 120. The button becomes visible only
     * here, and hideSeeAllButton hides it again.
     */
    public final void showSeeAllButton(int totalRatings) {
        seeAllRatings.setText(getString(R.string.see_all_x_ratings, totalRatings));
        seeAllRatings.setOnClickListener(new DetailTextClickListener(this, 1));
        seeAllRatings.setVisibility(View.VISIBLE);
    }

    /**
     * The image only becomes visible and clickable once this runs. The URL goes through
     * ImageUrlUtils.normalizeUrl first.
     */
    public final void loadExploreImage(String url) {
        // Picasso loads the image asynchronously, scales it to fill the view's bounds, crops it
        // from the centre and then rounds its corners. With a null callback no load result is
        // reported, and the view is shown at once rather than after the load.
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(ImageUrlUtils.normalizeUrl(url));
        request.fit();
        request.centerCrop();
        com.squareup.picasso.Transformation transformation = PicassoHelper.transformationCornerRadiusFourteen;
        request.transform(transformation);
        request.into(exploreImage, null);
        exploreImage.setVisibility(View.VISIBLE);
        exploreImage.setOnClickListener(new DetailClickListener(this, 1));
    }

    /**
     * true uses the cash drawables and colour with you_like_this; false uses the cork ones with
     * not_for_you. Background, icon, text and colour always change together.
     */
    public final void showPreferenceState(boolean liking) {
        preferenceButton.setBackgroundResource(
                liking ? R.drawable.cash_bright_background :
                        R.drawable.cork_bright_background);
        preferenceButton.setCompoundDrawablesWithIntrinsicBounds(
                liking ? R.drawable.super_card_positive_response :
                        R.drawable.super_card_negative_response,
                0, 0, 0);
        preferenceButton.setText(liking ? R.string.you_like_this : R.string.not_for_you);
        preferenceButton.setTextColor(androidx.core.content.ContextCompat.getColor(this,
                liking ? R.color.cash_bold : R.color.cork_bold));
    }

    public final void updatePreferenceButton() {
        // There are three outcomes. No cached entry gives the neutral set-preference style;
        // INTERESTED or UNINTERESTED calls showPreferenceState; a null group or any other group
        // value leaves the button as it was.
        if (preferencesById.containsKey(objectId)) {
            UserWinePreference preference = preferencesById.get(objectId);
            WinePreferenceGroup group = preference.getWinePreferenceGroup();
            if (group != null) {
                switch (group) {
                    case UNINTERESTED:
                        showPreferenceState(false);
                        break;
                    case INTERESTED:
                        showPreferenceState(true);
                        break;
                }
            }
        } else {
            preferenceButton.setBackgroundResource(R.drawable.fancy_price_button_shape);
            preferenceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.neutral_response_20dp,
                    0, 0, 0);
            preferenceButton.setText(R.string.upp_set_preference);
            preferenceButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.ruby_bold));
        }
    }

    public final void showRankings(Ranking localRanking, Ranking networkRanking) {
        // Both rankings are needed; if either is missing, nothing changes and the ranking group
        // keeps its current visibility.
        if (localRanking == null || networkRanking == null) {
            return;
        }
        // English symbols make the grouping use commas whatever the device locale is. Example:
        // rank 1234567 is formatted as 1,234,567 before it goes into number_x_rank.
        DecimalFormat mDecimalFormat = new DecimalFormat("###,###,###,###");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
        mDecimalFormat.setDecimalFormatSymbols(symbols);
        int localStats = localRanking.getCurrent_rank();
        String formattedLocalRank = mDecimalFormat.format(localStats);
        String localRankString = getString(R.string.number_x_rank, formattedLocalRank);
        localRank.setText(localRankString);
        int networkStats = networkRanking.getCurrent_rank();
        String formattedNetworkRank = mDecimalFormat.format(networkStats);
        String networkRankString = getString(R.string.number_x_rank, formattedNetworkRank);
        networkRank.setText(networkRankString);

        rankingGroup.setVisibility(View.VISIBLE);
    }

    public final void showRating(float ratingMean, int ratingCount) {
        ratingChip.setText(TextUtils.getRatingString(ratingMean));
        ratingChip.setVisibility(View.VISIBLE);
        // The count is passed twice, once to pick the plural form and once as the format argument.
        // Example: in English, 1 selects the singular form, and 12 selects the plural form with 12
        // inserted.
        ratingsAmount.setText(getResources().getQuantityString(R.plurals.ratings_plural, ratingCount, ratingCount));
        notYetRated.setVisibility(View.GONE);
    }

    public final void showXRated(int xRatedValue) {
        // Zero or negative values leave the view untouched rather than hiding it.
        if (xRatedValue > 0) {
            xRated.setVisibility(View.VISIBLE);
            xRated.setText(getXRatedText(xRatedValue));
        }
    }

    public final void loadPreferences() {
        // Clearing first drops preferences removed since the last load; when two rows share an
        // object id, the later one wins.
        preferencesById.clear();
        long userId = CoreApplication.getUserId();

        ObjectTypeId objectTypeId = getObjectTypeId();
        ArrayList<UserWinePreference> userWinePreferences =
                (ArrayList<UserWinePreference>) op.DatabaseQueries.getUserWinePreferences(objectTypeId, userId);
        for (UserWinePreference preference : userWinePreferences) {
            Long objectId = preference.getObjectId();
            preferencesById.put(objectId, preference);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 9005 refreshes objectType, the preference cache and
        // the button; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 9005) {
            CoreApplication.getUserId();
            objectType = op.DatabaseQueries.getTypeOf(getObjectTypeId(), objectId);
            loadPreferences();
            updatePreferenceButton();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow, shown as a close icon, closes the screen the same way as hiding the bottom
        // sheet.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
