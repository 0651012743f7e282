package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.fragments.FilterFacetFragment;
import com.soltator.fragments.FilterMerchantFragment;
import com.soltator.fragments.FilterSpecialFragment;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.restmanager.vivinomodels.Facets;

import api.CountryCodeHelper;
import app.filters.FilterType;
import database.DatabaseHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import soltator.web.app.R;

/**
 * The filter screen: holds the explore search its filter pages edit (the "we_search" extra it is
 * opened with, else a new one) and shows the merchants page when opened on it
 * ("ARG_OPEN_FILTER_TYPE" MERCHANT), else the special filters page and under it a page per facet
 * kind (country, region: {@link FilterFacetFragment}). Leaving it returns the edited
 * search as "we_search" with RESULT_OK.
 *
 * It also asks the backend's explore query for the search's facets (how many wines each country,
 * region, style, grape and merchant has): those of the search as opened (original) and of the
 * search as edited, and tells its pages when they change.
 */
public class FilterSelectActivity extends BaseActivity {
    public WineExplorerSearch search = new WineExplorerSearch();
    public Facets originalFacets;
    public Facets facets;
    public boolean loaded;
    /** The filter kind last applied. */
    public FilterType currentFilter;
    /** The facets request last sent; answers to earlier ones are dropped. */
    private Call<ExploreResult> pendingCall;

    /** One value a facet page can choose (by id), with its name; children are its sub-choices. */
    public static class FilterChoice {
        public final String id;
        public final String name;
        public final FilterType kind;
        public Object children;

        public FilterChoice(String id, String name, FilterType kind) {
            this.id = id;
            this.name = name;
            this.kind = kind;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getSerializable("we_search") instanceof WineExplorerSearch) {
            search = (WineExplorerSearch) savedInstanceState.getSerializable("we_search");
            // The choices stay those of the search as opened, not of the search as edited.
            originalFacets = new Gson().fromJson(savedInstanceState.getString("original_facets"), Facets.class);
        } else if (getIntent().getSerializableExtra("we_search") instanceof WineExplorerSearch) {
            search = (WineExplorerSearch) getIntent().getSerializableExtra("we_search");
        }
        setContentView(R.layout.activity_filter_select);
        // The result holds the search itself, so it is the search as edited however the screen is
        // left (a back press can finish it without calling finish() below).
        setResult(RESULT_OK, new Intent().putExtra("we_search", search));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, getIntent().getSerializableExtra("ARG_OPEN_FILTER_TYPE") == FilterType.MERCHANT
                            ? new FilterMerchantFragment() : new FilterSpecialFragment())
                    .commitNow();
            // Styles and grapes get no page: their names live in local tables nothing fills, so
            // their choices would read as ids.
            if (getIntent().getSerializableExtra("ARG_OPEN_FILTER_TYPE") != FilterType.MERCHANT) {
                for (FilterType kind : new FilterType[] {FilterType.COUNTRY, FilterType.REGION}) {
                    getSupportFragmentManager().beginTransaction().add(R.id.facet_pages, FilterFacetFragment.newInstance(kind)).commitNow();
                }
            }
        }
        updateResults();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("we_search", search);
        outState.putString("original_facets", new Gson().toJson(originalFacets));
    }

    /** Asks for the facets of the search as it is now; the pages hear when they arrive. */
    public void updateResults() {
        String url = ExploreResultsActivity.exploreUrl(search, null, null);
        Call<ExploreResult> request = CountryCodeHelper.getRestInterface().explore(url);
        pendingCall = request;
        request.enqueue(new Callback<ExploreResult>() {
            @Override
            public void onResponse(Call<ExploreResult> call, Response<ExploreResult> response) {
                ExploreResult result = response.body();
                if (!response.isSuccessful() || result == null) {
                    runOnUiThread(() -> { if (request == pendingCall) onFacetsFailed(); });
                    return;
                }
                Facets found = result.facets != null ? result.facets : new Facets();
                runOnUiThread(() -> { if (request == pendingCall) onFacetsLoaded(found); });
            }

            @Override
            public void onFailure(Call<ExploreResult> call, Throwable t) {
                runOnUiThread(() -> { if (request == pendingCall) onFacetsFailed(); });
            }
        });
    }

    private void onFacetsFailed() {
        Toast.makeText(this, R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_SHORT).show();
    }

    public void onFacetsLoaded(Facets found) {
        facets = found;
        if (originalFacets == null) {
            originalFacets = found;
        }
        loaded = true;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FilterTypeFragment) {
                ((FilterTypeFragment) fragment).onFacetsChanged();
            }
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The facet of a kind, of the search as opened (original) or as edited; null before loading. */
    public Facet getFacet(FilterType type, boolean original) {
        Facets from = original ? originalFacets : facets;
        if (from == null) {
            return null;
        }
        switch (type) {
            case MERCHANT:
                return from.merchant_ids;
            case COUNTRY:
                return from.country_codes;
            case REGION:
                return from.region_ids;
            case STYLE:
                return from.wine_style_ids;
            case GRAPE:
                return from.grape_ids;
            default:
                return null;
        }
    }

    /** The choices of a kind: every value of its original facet, named from the local database. */
    public List<FilterChoice> getChoices(FilterType kind) {
        List<FilterChoice> choices = new ArrayList<>();
        Facet facet = getFacet(kind, true);
        if (facet != null && facet.ids != null) {
            for (String id : facet.ids) {
                choices.add(new FilterChoice(id, nameOf(kind, id), kind));
            }
        }
        return choices;
    }

    private static String nameOf(FilterType kind, String id) {
        String name = null;
        switch (kind) {
            case COUNTRY:
                name = new Locale("", id).getDisplayCountry();
                break;
            case REGION:
                Region region = DatabaseHelper.getRegionDao().load(Long.parseLong(id));
                name = region != null ? region.getName() : null;
                break;
            case STYLE:
                WineStyle style = DatabaseHelper.getWineStyleDao().load(Long.parseLong(id));
                name = style != null ? style.getName() : null;
                break;
            case GRAPE:
                Grape grape = DatabaseHelper.getGrapeDao().load(Long.parseLong(id));
                name = grape != null ? grape.getName() : null;
                break;
            case MERCHANT:
                Merchant merchant = DatabaseHelper.getMerchantDao().load(Long.parseLong(id));
                name = merchant != null ? merchant.getName() : null;
                break;
            default:
                break;
        }
        return name != null ? name : id;
    }

    /** The search's values of the choice's kind, to add to or take from. */
    @SuppressWarnings("unchecked")
    private List<Object> valuesOf(FilterType kind, boolean create) {
        switch (kind) {
            case COUNTRY:
                if (search.country_codes == null && create) search.country_codes = new ArrayList<>();
                return (List<Object>) (List<?>) search.country_codes;
            case REGION:
                if (search.region_ids == null && create) search.region_ids = new ArrayList<>();
                return (List<Object>) (List<?>) search.region_ids;
            case STYLE:
                if (search.wine_style_ids == null && create) search.wine_style_ids = new ArrayList<>();
                return (List<Object>) (List<?>) search.wine_style_ids;
            case GRAPE:
                if (search.grape_ids == null && create) search.grape_ids = new ArrayList<>();
                return (List<Object>) (List<?>) search.grape_ids;
            default:
                return null;
        }
    }

    private static Object valueOf(FilterType kind, String id) {
        return kind == FilterType.COUNTRY ? id : (Object) Long.valueOf(id);
    }

    public boolean isSelected(FilterChoice choice) {
        List<Object> values = valuesOf(choice.kind, false);
        return values != null && values.contains(valueOf(choice.kind, choice.id));
    }

    /** Adds the choice's value to the search under the kind given, or takes it out if there. */
    public void toggle(FilterChoice choice, FilterType kind) {
        List<Object> values = valuesOf(kind, true);
        if (values == null) {
            return;
        }
        Object value = valueOf(kind, choice.id);
        if (!values.remove(value)) {
            values.add(value);
        }
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("we_search", search));
        super.finish();
    }

    /** Applies the search as edited for a filter kind: the pages hear of it and the facets are asked again. */
    public void applyFilter(FilterType filter) {
        currentFilter = filter;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FilterTypeFragment) {
                ((FilterTypeFragment) fragment).onSearchChanged();
            }
        }
        updateResults();
    }

    public WineExplorerSearch getSearch() {
        return search;
    }
}
