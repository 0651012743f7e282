/*
 * Lists regions grouped by country and lets the user filter them by name. onCreate builds the list
 * from loadCountryItems, which yields one country row per country with its region count. It also
 * watches the adapter to switch between the list and a no-results message. Every change in the
 * search text rebuilds the items. An empty query restores the country rows through a DiffUtil
 * update. Any other text runs a prefix search that returns country headers, each followed by its
 * matching regions. Clicking a row opens a detail screen after a short delay.
 */
package app.callbacks;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.views.AnimationUtils;
import com.soltator.views.ViewUtils;

import org.greenrobot.greendao.Property;

import analytics.Analytics;
import database.DatabaseHelper;
import decoration.DividerDecoration;
import app.market.RegionListAdapter;
import app.market.RegionListAdapter.RegionItem;
import app.market.StyleItemView;
import app.profile.ProfileRepository;
import dp.WineProfile;
import app.tasks3.TaskRunnable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StyleBrowserActivity2 extends BaseActivity implements StyleItemView.OnStyleClickListener {

    public static final int FIRST_INDEX = 0;

    public SearchView searchView;
    /**
     * Holds the current rows. allRegions is the previous list used for diffing, and regionsById
     * supplies ratings for search results.
     */
    public RegionListAdapter adapter;
    public Group noResultsGroup;
    public TextView subtitle;
    /**
     * Its db handle runs both raw SQL queries below.
     */
    public DatabaseHelper databaseHelper;
    public RecyclerView recyclerView;

    /**
     * Builds the unfiltered list: one type 1 row for each country that has at least one region,
     * since the inner join drops countries without any.
     */
    public final ArrayList<RegionItem> loadCountryItems() {
        ArrayList<RegionItem> regionItems = new ArrayList<>(61);
        DatabaseHelper helper = databaseHelper;
        LinkedHashMap<Country, Integer> regionCounts = new LinkedHashMap<>(61);
        // Joins each region to its country by code and groups by the region's country column, so
        // each country yields one row with C.* plus REGION_COUNT. Three regions with country FR
        // give one France row with REGION_COUNT 3. Rows arrive sorted by country name.
        StringBuilder builder = new StringBuilder("SELECT C.*, COUNT(*) REGION_COUNT FROM REGION AS R JOIN COUNTRY C ON C.")
                .append(CountryDao.Properties.Code.columnName).append(" = R.");
        Property countryProperty = RegionDao.Properties.Country;
        String sql = builder.append(countryProperty.columnName).append(" GROUP BY ").append(countryProperty.columnName)
                .append(" ORDER BY C.").append(CountryDao.Properties.Name.columnName).append(", R.")
                .append(RegionDao.Properties.Name.columnName).toString();
        Cursor cursor = null;
        try {
            cursor = helper.db.rawQuery(sql, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // C.* comes first in the select list, so the Country entity is read from
                    // column 0. The map keeps the query's order.
                    regionCounts.put(DatabaseHelper.getCountryDao().readEntity(cursor, 0),
                            cursor.getInt(cursor.getColumnIndex("REGION_COUNT")));
                }
                cursor.close();
            }
        } catch (Exception e) {
            // a failed query leaves the list empty
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        for (Map.Entry<Country, Integer> entry : regionCounts.entrySet()) {
            Country country = entry.getKey();
            int count = entry.getValue();

            String countryName = country.getName();
            // A country row has no parent and carries the region count, e.g. France with 3.
            WineProfile.Region2 style = new WineProfile.Region2(country.getId(), countryName, TypeOf.INFERRED, country.getCode());
            regionItems.add(new RegionItem(1, null, count, style));
        }

        return regionItems;
    }

    /**
     * A null region opens the style page screen and any other value opens the style detail screen.
     * Either way remoteId travels as object_id, and the intent goes to a task posted on the
     * RecyclerView 200 ms later.
     */
    @Override
    public final void onStyleClicked(WineProfile.Region2 region, long remoteId) {
        Intent intent;
        if (region == null) {
            intent = new Intent(this, StylePageDetailActivity.class);
        } else {
            intent = new Intent(this, StyleDetailActivity.class);
        }
        intent.putExtra("object_id", remoteId);
        recyclerView.postDelayed(new TaskRunnable(21, this, intent), 200L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_style_browser);

        // Logs a taste-profile action event with Action "See all" and Tab "Regions" each time the
        // screen is created.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_TASTE_ACTION,
                "Action", "See all",
                "Tab", "Regions"
        );
        searchView = (SearchView) findViewById(R.id.taste_profile_search);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        searchView.setQueryHint(getString(R.string.search_regions));

        noResultsGroup = (Group) findViewById(R.id.no_results_group);
        subtitle = (TextView) findViewById(R.id.subtitle);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setElevation(0);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        MenuItem actionDone = toolbar.getMenu().findItem(R.id.action_done);
        actionDone.setOnMenuItemClickListener(new MenuItemClickListener(this, 1));

        ViewUtils.setActionBarTypeface(this, toolbar);

        // The adapter is built from the current user's profile, and its rows come from setItems.
        adapter = new RegionListAdapter(this, ProfileRepository.getUserProfile(CoreApplication.getUserId()));
        recyclerView.setAdapter(adapter);

        DividerDecoration divider = new DividerDecoration(this);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.glass_backdrop_divider));
        recyclerView.addItemDecoration(divider);

        // The first load happens before the observer below is registered, so this
        // notifyDataSetChanged does not run the empty-list check.
        adapter.setItems(loadCountryItems());
        adapter.notifyDataSetChanged();

        // Switches between the list and the no-results group. A full refresh with zero items also
        // writes the current query into the subtitle. An insertion only shows the list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (StyleBrowserActivity2.this.adapter.getItemCount() == 0) {
                    AnimationUtils.hideView(recyclerView);
                    StyleBrowserActivity2.this.subtitle.setText(getString(
                            R.string.we_salute_your_narrow_taste_but_cant_find_anything_matching_x,
                            searchView.getQuery()
                    ));
                    AnimationUtils.showView(noResultsGroup);
                } else {
                    AnimationUtils.showView(recyclerView);
                    AnimationUtils.hideView(noResultsGroup);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                AnimationUtils.showView(recyclerView);
                AnimationUtils.hideView(noResultsGroup);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning true marks submit as handled, so SearchView takes no default action;
            // filtering already happens as the text changes.
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Empty text restores the country-only list. The diff is computed against
                // adapter.allRegions before setItems replaces it, so dispatchUpdatesTo updates
                // only the rows that changed.
                if (TextUtils.isEmpty(query)) {
                    final RegionListAdapter adapter = StyleBrowserActivity2.this.adapter;

                    final ArrayList<RegionItem> regionItems = StyleBrowserActivity2.this.loadCountryItems();
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                            new RegionListAdapter.RegionDiffCallback(regionItems, adapter.allRegions));
                    adapter.setItems(regionItems);
                    diffResult.dispatchUpdatesTo(adapter);
                } else {
                    // Any other text becomes a prefix search over region names: "bor" is bound as
                    // "bor%". Each result row holds C.* then R.*, and rows are grouped per country
                    // in a LinkedHashMap that keeps country-name order.
                    final ArrayList<RegionItem> regionItems = new ArrayList<>(100);
                    DatabaseHelper helper = StyleBrowserActivity2.this.databaseHelper;
                    Map<Country, List<Region>> countriesWithRegions = new LinkedHashMap<>();
                    StringBuilder builder = new StringBuilder("SELECT C.*, R.* FROM REGION AS R JOIN COUNTRY C ON C.");
                    builder.append(CountryDao.Properties.Code.columnName);
                    builder.append(" = R.");
                    builder.append(RegionDao.Properties.Country.columnName)
                            .append(" WHERE lower(R.name) like ? ORDER BY C.");
                    String sql = builder.append(CountryDao.Properties.Name.columnName).toString();
                    int index = 0;
                    Cursor cursor = null;
                    try {
                        // the search text is bound as an argument, not written into the SQL
                        cursor = helper.db.rawQuery(sql, new String[]{query + "%"});
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                Country country = DatabaseHelper.getCountryDao().readEntity(cursor, 0);
                                // R.* starts right after the country columns, so the region is
                                // read at an offset equal to the number of country columns.
                                Region region = DatabaseHelper.getRegionDao()
                                        .readEntity(cursor, DatabaseHelper.getCountryDao().getAllColumns().length);
                                List<Region> regions = countriesWithRegions.get(country);
                                if (regions == null) {
                                    regions = new ArrayList<>();
                                    countriesWithRegions.put(country, regions);
                                }
                                regions.add(region);
                            }
                            cursor.close();
                        }
                    } catch (Exception e) {
                        // a failed query leaves the list empty
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // Each country row carries its stored regions_count and is followed by its
                    // matching regions as type 2 rows parented to it. If France matches two
                    // regions, the list is France, region A, region B.
                    for (Map.Entry<Country, List<Region>> entry : countriesWithRegions.entrySet()) {
                        Country dbCountry = entry.getKey();
                        String countryName = dbCountry.getName();
                        String countryCode = dbCountry.getCode();

                        WineProfile.Region2 countryStyle = new WineProfile.Region2(dbCountry.getId(), countryName,
                                TypeOf.INFERRED, countryCode);
                        RegionItem countryItem = new RegionItem(
                                1, null, dbCountry.getRegions_count(),
                                countryStyle);
                        // index always equals the list size here, so each add appends.
                        regionItems.add(index++, countryItem);
                        for (Region region : entry.getValue()) {
                            WineProfile.Region2 regionInList =
                                    StyleBrowserActivity2.this.adapter.regionsById.get(region.getId());

                            // A region already in the adapter's regionsById keeps its
                            // averageRating and ratingsCount. Any other region gets 0 for both.
                            float score = 0;
                            int result_rank = 0;
                            if (regionInList != null) {
                                score = regionInList.averageRating;
                                result_rank = regionInList.ratingsCount;
                            }

                            WineProfile.Region2 dbRegion = new WineProfile.Region2(region.getId(),
                                    region.getName(), score, result_rank,
                                    TypeOf.INFERRED, countryCode, region.getId());

                            int subRegionsCount = region.getSub_regions_count();
                            RegionItem sub_regionItem = new RegionItem(
                                    2, countryItem, subRegionsCount,
                                    dbRegion);
                            regionItems.add(index++, sub_regionItem);
                        }
                    }

                    // Search results replace the rows wholesale, so the observer's onChanged runs
                    // and shows the no-results message when nothing matched.
                    RegionListAdapter adapter = StyleBrowserActivity2.this.adapter;
                    adapter.setItems(regionItems);
                    adapter.notifyDataSetChanged();
                }
                return true;
            }
        });
    }
}
