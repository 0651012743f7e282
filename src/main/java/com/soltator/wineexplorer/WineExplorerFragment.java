/*
 * Builds the explore tab's view. onCreateView inflates the layout, wires the search field to an
 * ExplorerSearchBinder through a MultiClickListener, and fills an ExploreFiltersAdapter's item
 * list from the local database before attaching it. onViewCreated then adds the top lists as a
 * child fragment, on first creation only.
 */
package com.soltator.wineexplorer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.RegionDao;
import com.soltator.fragments.TopListsFragment;

import java.util.List;

import database.DatabaseHelper;
import explore.ExploreFiltersAdapter;
import explorer.ExplorerSearchBinder;
import market.MultiClickListener;

import soltator.web.app.R;

/**
 * The main screen's explore tab: its search field opens the wine search; under it, categories to
 * explore ({@link ExploreFiltersAdapter}: the stored regions' countries, then the regions, by
 * name), then all top lists ({@link TopListsFragment}).
 */
public class WineExplorerFragment extends Fragment {
    /** The click listener's code that falls to its explorer search branch. */
    public static final int EXPLORER_SEARCH_ACTION = 15;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wine_explorer, container, false);
        view.findViewById(R.id.explorer_search).setOnClickListener(new MultiClickListener(new ExplorerSearchBinder(requireActivity()), EXPLORER_SEARCH_ACTION));
        ExploreFiltersAdapter filters = new ExploreFiltersAdapter();
        // Every stored region, sorted by name, which decides both the order of the region rows and
        // the order in which their countries first appear: regions A in France, B in Italy and C
        // in France give France, Italy, A, B, C.
        List<Region> regions = DatabaseHelper.getRegionDao().queryBuilder().orderAsc(RegionDao.Properties.Name).list();
        for (Region region : regions) {
            // A region with no country code, or whose code matches no stored country, adds no
            // country row.
            Country country = region.getCountry() == null ? null
                    : DatabaseHelper.getCountryDao().queryBuilder().where(CountryDao.Properties.Code.eq(region.getCountry())).limit(1).unique();
            if (country != null && !filters.state.items.contains(country)) {
                filters.state.items.add(country);
            }
        }
        filters.state.items.addAll(regions);
        ((RecyclerView) view.findViewById(R.id.explore_filters)).setAdapter(filters);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null only on first creation; after recreation the child fragment manager restores the
        // top lists itself, so replacing again would throw that restored fragment away.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.top_lists_container, new TopListsFragment()).commit();
        }
    }
}
