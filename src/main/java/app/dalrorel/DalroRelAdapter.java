/*
 * Builds one taste-profile cell for a user. The constructor runs loadData, which reads the user's
 * style, region and grape preferences, achievements and wine-type ratios from the local database
 * into fields. onCreateViewHolder inflates the layout, sets the header for the user's own profile
 * or someone else's, and creates the tab pager adapter from tabData. onBindViewHolder then fills
 * the bottle chart, tabs and achievement rows from those fields, using the tabsAdapter made during
 * creation, so a holder must be created before any bind.
 */
package app.dalrorel;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayoutMediator;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.models.WineTypeRatioModel;
import com.soltator.profile.DalroRelAchievementsListActivity;
import com.soltator.views.OvalImageView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import achievements.AchievementType;
import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;
import app.binders.ItemBinder;
import database.DatabaseHelper;
import databinding.TasteProfileBinding;
import app.friends.ProfileAdapter;
import app.friends.ProfileFragment2;
import market.WineTypeAdapter;
import op.DatabaseQueries;
import preferences.PreferenceRepository;
import regions.RegionRankings.Region1;
import app.support.CountryMapper;
import users.UserUtils;

import soltator.web.app.R;

/**
 * Taste Profile adapter
 */
public final class DalroRelAdapter  extends ItemBinder {

    /**
     * Entries go in the order STYLE, REGION, GRAPE, and a kind is added only when its list has at
     * least one item, so a kind with no data never reaches the tab adapter through this map.
     */
    public final LinkedHashMap<ObjectTypeId, ArrayList> tabData = new LinkedHashMap<>();

    public final User user;
    public final FragmentActivity activity;
    public final ProfileAdapter.ProfileListener dataSource;
    /**
     * Set on the first bind of a non-empty cell, so the other-profile screen event is sent at most
     * once for each adapter instance.
     */
    public boolean profileTracked = false;

    /**
     * Raw lists filled by loadData; an empty list makes onBindViewHolder remove that kind's tab.
     */
    public ArrayList styles;
    public ArrayList regions;
    public ArrayList grapes;
    public DalroRelTabsAdapter tabsAdapter;
    public ArrayList<Region1> achievements;
    /**
     * Ordered by ratio, highest first, as returned by the query in loadData; duplicates of one
     * wine type are merged only at bind time.
     */
    public ArrayList<WineTypeRatioModel> wineTypeRatios = new ArrayList<>();

    public DalroRelAdapter(User user, AdapterHost fragment, FragmentActivity activity, ProfileAdapter.ProfileListener dataSource) {
        super(fragment);
        this.user = user;
        this.activity = activity;
        this.dataSource = dataSource;

        loadData();
    }

    /**
     * On the user's own profile this opens the preference screen and ignores achievementType. For
     * anyone else it opens the achievements list with the user id and the type as extras.
     */
    public final void openAchievements(AchievementType achievementType) {
        if (UserUtils.isCurrentUser(user)) {
            Intent intentPreference = new Intent(activity, UserPreferenceActivity.class);
            activity.startActivity(intentPreference);
        } else {
            Intent intent = new Intent(activity, DalroRelAchievementsListActivity.class);
            intent.putExtra("arg_user_id", user.getId());
            intent.putExtra("ARG_ACHIEVEMENT_TYPE", achievementType);
            activity.startActivity(intent);
        }
    }

    /**
     * Each call replaces the list fields. tabData only ever receives put calls, so a kind that was
     * filled earlier and is empty now keeps its old list in the map.
     */
    public final void loadData() {
        styles = new ArrayList(DatabaseQueries.getUserWinePreferences(ObjectTypeId.STYLE, user.getId()));
        if (!styles.isEmpty()) {
            tabData.put(ObjectTypeId.STYLE, styles);
        }
        regions = new ArrayList(DatabaseQueries.getUserWinePreferences(ObjectTypeId.REGION, user.getId()));
        if (!regions.isEmpty()) {
            tabData.put(ObjectTypeId.REGION, regions);
        }
        grapes = new ArrayList(DatabaseQueries.getUserWinePreferences(ObjectTypeId.GRAPE, user.getId()));
        if (!grapes.isEmpty()) {
            tabData.put(ObjectTypeId.GRAPE, grapes);
        }
        achievements = PreferenceRepository.getAchievements(user.getId(), true);

        // Wine type ratios of the user, highest ratio first
        long userId = user.getId();
        ArrayList<WineTypeRatioModel> ratios = new ArrayList<>();
        // Reads only rows of this user in the wine-types group with a positive ratio. Column 0 is
        // the wine type id mapped through WineType.get, column 1 the ratio, and column 2 the
        // origin text that onBindViewHolder compares with DECLARED.
        Cursor cursor = DatabaseHelper.rawQuery(new StringBuilder("SELECT OBJECT_ID, RATIO, TYPE_OF FROM USER_WINE_PREFERENCE WHERE WINE_PREFERENCE_GROUP = '")
                .append(WinePreferenceGroup.WINE_TYPES).append("' AND USER_ID = ").append(userId)
                .append(" AND RATIO > 0  ORDER BY RATIO DESC").toString(), null);
        // A null cursor leaves the list empty, which can hide the bottle chart or the whole cell.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ratios.add(new WineTypeRatioModel(WineType.get(cursor.getInt(0)), cursor.getFloat(1), cursor.getString(2)));
            }
            cursor.close();
        }
        // The field is set only after all rows are read, so it never holds a partly filled list.
        wineTypeRatios = ratios;
    }


    //region Adapter

    @Override
    public int getItemCount() {
        // Achievements do not count here. With empty styles, regions and grapes but one wine-type
        // ratio, the count is 1; with all four lists null or empty, the cell disappears.
        return ((styles == null || styles.isEmpty()) &&
                (regions == null || regions.isEmpty()) &&
                (grapes == null || grapes.isEmpty()) &&
                (wineTypeRatios == null || wineTypeRatios.isEmpty())) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TasteProfileBinding binding = TasteProfileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        DalroRelViewHolder viewHolder = new DalroRelViewHolder(binding);

        // For the user's own profile the band-show event fires here, so it is sent once for each
        // holder created, not on each bind.
        if (UserUtils.isCurrentUser(user)) {
            viewHolder.binding.dalroRelHeader.yourDalroRel.setText(R.string.your_taste_profile);
            viewHolder.binding.seeYourDalroRelButton.setVisibility(View.VISIBLE);

            Analytics.getInstance().track(AnalyticsEvent.PROFILE_BAND_SHOW, "Band type", "Taste Profile", "Entry point", "Bottom");
        } else {
            // Other users get a plain title instead of the header block and no button to see their
            // own profile.
            viewHolder.binding.dalroRelHeader.container.setVisibility(View.GONE);
            viewHolder.binding.tvDalroRel.setVisibility(View.VISIBLE);
            viewHolder.binding.seeYourDalroRelButton.setVisibility(View.GONE);
        }

        // Each new holder replaces the adapter held in tabsAdapter; onBindViewHolder edits
        // whichever one was created last.
        viewHolder.binding.pager.setAdapter(tabsAdapter = new DalroRelTabsAdapter(activity, tabData, user));
        new TabLayoutMediator(viewHolder.binding.tabLayout, viewHolder.binding.pager, new com.facebook.i_2(9)).attach();
        viewHolder.binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener());

        // Country top ten
        viewHolder.binding.achievementCountryTop.stylesCount.setOnClickListener(new com.google.android.material.textfield.c_2(this, 20));
        // Achievement ambassador
        viewHolder.binding.achievementAmbassador.stylesCount.setOnClickListener(new com.stripe.android.paymentsheet.ui.d_2(this, 20));

        viewHolder.binding.textBasedOn.addMultiOnTextClickedListener(new TextClickListener(this, 0));
        viewHolder.binding.seeYourDalroRelButton.setOnClickListener(new com.google.android.material.textfield.j_2(this, 24));
        viewHolder.binding.tellUsWhatYouLikeButton.setOnClickListener(new com.facebook.d_2(this, 19));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DalroRelViewHolder viewHolder = (DalroRelViewHolder) holder;

        // A count of 1 means at least one preference or ratio list has data.
        if(!profileTracked && getItemCount() == 1) {
            Analytics.getInstance().track(AnalyticsEvent.ANOTHER_PROFILE_SCREEN_SHOW, "Band type", "Taste Profile");

            profileTracked = true;
        }

        // The cast requires dataSource to be a ProfileFragment2; any other listener type throws
        // ClassCastException here.
        String uri = ((ProfileFragment2)dataSource).getBackgroundImageUrl();
        if (uri != null) {
            // The Picasso request applies the round transformation, fits and center-crops to the
            // view's size, then adds the border. With no URL, the placeholder image is shown.
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(uri);
            request.transform(PicassoHelper.profileImageTransformation);
            request.fit();
            request.centerCrop();
            request.transform(PicassoHelper.borderedProfileImageTransformation);
            request.into((OvalImageView) viewHolder.binding.dalroRelHeader.userProfileImage, null);
        } else {
            ((OvalImageView) viewHolder.binding.dalroRelHeader.userProfileImage).setImageResource(R.drawable.user_placeholder_round);
        }

        // Hidden first because bound views can be reused; only a featured user shows the badge
        // again.
        viewHolder.binding.dalroRelHeader.badge.setVisibility(View.GONE);
        if (user != null && user.getIs_featured()) {
            viewHolder.binding.dalroRelHeader.badge.setVisibility(View.VISIBLE);
            viewHolder.binding.dalroRelHeader.badge.setImageResource(R.drawable.badge_big_featured);
        }

        //region DalroRel
        if (wineTypeRatios.size() > 0) {
            viewHolder.binding.filledBottleGroup.setVisibility(View.VISIBLE);
            viewHolder.binding.filledBottleView.animate().alpha(1.0f);
            viewHolder.binding.wineTypeRecycler.animate().alpha(1.0f);

            final ArrayList<WineTypeRatioModel> wineRatios = new ArrayList<>();
            boolean showDeclaredBanner = false;

            // Ratios of the same wine type are summed up into one declared entry
            for (WineTypeRatioModel model : wineTypeRatios) {
                // A single declared entry is enough to switch to the input-based caption, whether
                // or not it gets merged.
                if (model.getType().equalsIgnoreCase(TypeOf.DECLARED.name())) {
                    showDeclaredBanner = true;
                }

                int mergedTypeIndex = -1;

                if (!wineRatios.isEmpty()) {
                    for (int ratioIndex = 0; ratioIndex < wineRatios.size(); ++ratioIndex) {
                        // Types are compared with ==, so a match needs the same WineType object,
                        // as returned by WineType.get.
                        if (model.getWineType() == wineRatios.get(ratioIndex).getWineType()) {
                            mergedTypeIndex = ratioIndex;
                            break;
                        }
                    }
                }

                // Any merge marks the sum as DECLARED, even when both parts came from activity;
                // the banner flag is unaffected by that.
                if (mergedTypeIndex >= 0) {
                    WineType newWineType = model.getWineType();
                    float newWineTypeRatio = model.getRatio() + wineRatios.get(mergedTypeIndex).getRatio();
                    String typeOf = TypeOf.DECLARED.name();
                    WineTypeRatioModel newWineTypeRatioModel = new WineTypeRatioModel(newWineType, newWineTypeRatio, typeOf);
                    wineRatios.set(mergedTypeIndex, newWineTypeRatioModel);
                } else {
                    wineRatios.add(model);
                }
            }

            // Other users never see the summary or caption. On the user's own profile, only the
            // caption text depends on whether declared data exists.
            if (showDeclaredBanner) {
                if (UserUtils.isCurrentUser(user)) {
                    viewHolder.binding.summary.setVisibility(View.VISIBLE);
                    viewHolder.binding.textBasedOn.setVisibility(View.VISIBLE);
                    viewHolder.binding.textBasedOn.setText(activity.getString(R.string.based_on_your_input_with_dot_and_edit_button));
                } else {
                    viewHolder.binding.summary.setVisibility(View.GONE);
                    viewHolder.binding.textBasedOn.setVisibility(View.GONE);
                }
            } else {
                if (UserUtils.isCurrentUser(user)) {
                    viewHolder.binding.summary.setVisibility(View.VISIBLE);
                    viewHolder.binding.textBasedOn.setVisibility(View.VISIBLE);
                    viewHolder.binding.textBasedOn.setText(activity.getString(R.string.based_on_your_activity));
                } else {
                    viewHolder.binding.summary.setVisibility(View.GONE);
                    viewHolder.binding.textBasedOn.setVisibility(View.GONE);
                }
            }

            viewHolder.binding.filledBottleView.setWineTypePercentages(wineRatios);
            WineTypeAdapter adapter = new WineTypeAdapter(wineRatios, showDeclaredBanner);
            viewHolder.binding.wineTypeRecycler.setAdapter(adapter);
        } else if (UserUtils.isCurrentUser(user)) {
            viewHolder.binding.tellUsWhatYouLikeButton.setVisibility(View.VISIBLE);
            viewHolder.binding.seeYourDalroRelButton.setVisibility(View.GONE);
        }
        //endregion

        //region DalroRelTabs
        if (styles != null && styles.isEmpty()) {
            tabsAdapter.removeTab(ObjectTypeId.STYLE);
        }
        if (regions != null && regions.isEmpty()) {
            tabsAdapter.removeTab(ObjectTypeId.REGION);
        }
        if (grapes != null && grapes.isEmpty()) {
            tabsAdapter.removeTab(ObjectTypeId.GRAPE);
        }

        // Notified after all removals and before the remaining keys are read to title the tabs.
        tabsAdapter.notifyDataSetChanged();

        // Titles are assigned by position from the key order of tabMap. Positions the TabLayout
        // lacks are skipped, and an unknown key gets an empty title.
        Set<ObjectTypeId> keys = tabsAdapter.tabMap.keySet();
        List<ObjectTypeId> keysList = new ArrayList<>(keys);
        for (int i = 0; i < keysList.size(); i++) {
            if (viewHolder.binding.tabLayout.getTabAt(i) != null) {
                String tabName = "";
                switch (keysList.get(i)) {
                    case STYLE:
                        tabName = activity.getString(R.string.styles);
                        break;
                    case REGION:
                        tabName = activity.getString(R.string.regions);
                        break;
                    case GRAPE:
                        tabName = activity.getString(R.string.grapes);
                        break;
                    default:
                        break;
                }
                viewHolder.binding.tabLayout.getTabAt(i).setText(tabName);
            }
        }

        // getSelectedTabPosition returns -1 when nothing is selected, and getTabAt(-1) gives null,
        // so nothing is re-selected in that case.
        if (viewHolder.binding.tabLayout.getTabAt(viewHolder.binding.tabLayout.getSelectedTabPosition()) != null) {
            viewHolder.binding.tabLayout.getTabAt(viewHolder.binding.tabLayout.getSelectedTabPosition()).select();
        }

        // The tab strip is hidden when every tab has been removed.
        viewHolder.binding.tabLayout.setVisibility(tabsAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        //endregion

        //region DalroRelAchievements
        String regionAmbassadorName = "";
        int ambassadorRatings = 0;
        int ambassadorCount = 0;
        int topTenCount = 0;

        // Only a region with a ratings threshold of 100 or more counts as an ambassador title, and
        // the last such region supplies the name and number. For example, ranks 3, 12 and null
        // give topTenCount 1.
        for (Region1 achievement : achievements) { //go through achievements
            if (achievement.getRegion() != null) {
                int num = achievement.getRegion().getThresholds_ratings_count();
                if (num > 99) {
                    regionAmbassadorName = achievement.getRegion().getName();
                    ambassadorRatings = num;
                    ++ambassadorCount;
                }
            }

            // rank is nullable, and a null rank is never counted.
            if (achievement.rank != null && achievement.rank <= 10) {
                ++topTenCount;
            }
        }

        // Other users keep the heading text from the layout.
        if (UserUtils.isCurrentUser(user)) {
            viewHolder.binding.achievementsHeading.setText(R.string.your_achievements);
        }

        // The underline is added with a bitwise OR, so binding again changes nothing.
        viewHolder.binding.achievementAmbassador.stylesCount.setPaintFlags(viewHolder.binding.achievementAmbassador.stylesCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The heading and rows are made visible only here, and nothing in this method hides them
        // again.
        if (ambassadorCount > 0) {
            viewHolder.binding.achievementsHeading.setVisibility(View.VISIBLE);
            viewHolder.binding.achievementAmbassador.root.setVisibility(View.VISIBLE);
            viewHolder.binding.achievementAmbassador.title.setText(regionAmbassadorName);

            String format;
            if (ambassadorRatings < 100) {
                String ratingsString = activity.getResources().getQuantityString(R.plurals.x_ratings, ambassadorRatings, ambassadorRatings);
                format = String.format("(%s)", ratingsString);
            } else {
                // The localized plus-ratings string gets the count and is then wrapped in
                // parentheses, e.g. 150 becomes "(" + formatted text + ")".
                format = String.format(activity.getResources().getString(R.string.x_plus_ratings), ambassadorRatings);
                format = String.format("(%s)", format);
            }

            viewHolder.binding.achievementAmbassador.subtitle.setText(format);
            // The label uses the styles plural with the number of qualifying regions, e.g. 2 gives
            // the two-item form.
            viewHolder.binding.achievementAmbassador.stylesCount.setText(activity.getResources().getQuantityString(R.plurals.x_styles, ambassadorCount, ambassadorCount));
        }

        viewHolder.binding.achievementCountryTop.stylesCount.setPaintFlags(viewHolder.binding.achievementCountryTop.stylesCount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        if (topTenCount > 0) {
            viewHolder.binding.achievementsHeading.setVisibility(View.VISIBLE);
            viewHolder.binding.achievementCountryTop.root.setVisibility(View.VISIBLE);

            // This requires the user to have a non-null address; its country code drives both the
            // country name and the flag.
            final String countryCode = user.getAddress().country;
            viewHolder.binding.achievementCountryTop.title.setText(activity.getString(R.string.top_ten_in_heading, CountryMapper.getCountryName(countryCode)));
            viewHolder.binding.achievementCountryTop.flag.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, countryCode));

            String text = activity.getResources().getQuantityString(R.plurals.x_styles, topTenCount, topTenCount);
            viewHolder.binding.achievementCountryTop.stylesCount.setText(text);
        }
        //endregion
    }
    //endregion

    //region ViewHolder

    /**
     * Holder of the taste profile cells
     */
    public static final class DalroRelViewHolder extends RecyclerView.ViewHolder {
        public final TasteProfileBinding binding;

        public DalroRelViewHolder(TasteProfileBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
    //endregion
}
