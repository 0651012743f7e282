package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.List;

import adapters.ExploreListener;
import api.CountryCodeHelper;
import app.payment.ListenerDispatcher;
import app.market.ListItemFragment;
import app.ui.DispatchingClickListener;
import databinding.SortBarBinding;
import explore.FilterAdapter;
import helpers.SearchWatcher;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The explore results screen: the wines matching the search it is opened with (the extras of
 * {@code app.support.ExploreSearchIntent}), and a filter button that edits that search on the filter
 * screen (on the filter page the screen was opened for) and queries again with what it returns.
 * The sort button opens the list's sort menu ({@link ListItemFragment}, headless here); the sort
 * picked there is asked of the backend. Text typed in the search field narrows the results to the
 * wines whose names hold it.
 */
public class ExploreResultsActivity extends BaseActivity implements ExploreListener {
    /** Request code of the filter screen. */
    public static final int REQUEST_FILTER = 1;

    public WineExplorerSearch search;
    public Long merchantId;
    public Long excludedWineId;
    /** The names of the wines found, in the order the backend gave them. */
    public final ArrayList<String> results = new ArrayList<>();
    public int recordsMatched;
    /** The number of records the backend has returned so far, shown or not. */
    private int recordsFetched;
    public ArrayAdapter<String> resultsAdapter;
    public TextView countText;
    public Call<ExploreResult> pendingCall;
    /** The text searched within the results, null when none. */
    public String searchQuery;
    /** The list's sort state and sort menu. */
    public ListItemFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_results);
        countText = findViewById(R.id.results_count);
        ListView list = findViewById(R.id.results_list);
        resultsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, results);
        list.setAdapter(resultsAdapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // The last row in view loads the next page while the backend matched more.
                if (total > 0 && first + visible >= total && pendingCall == null && recordsFetched < recordsMatched) {
                    load(recordsFetched);
                }
            }
        });
        listFragment = (ListItemFragment) getSupportFragmentManager().findFragmentByTag("explore_list");
        if (listFragment == null) {
            listFragment = new ListItemFragment();
            getSupportFragmentManager().beginTransaction().add(listFragment, "explore_list").commitNow();
        }
        View sortBar = (View) findViewById(R.id.sort_button).getParent();
        listFragment.binding = SortBarBinding.bind(sortBar);
        listFragment.showBestPicks = true;
        if (listFragment.sortData == null) {
            listFragment.sortData = ExploreResultsSortData.getDefaultSorting(listFragment.sortingKey, listFragment.sortingVariant);
        }
        listFragment.binding.sortButton.setText(listFragment.sortData.getSortByText());
        EditText searchInput = findViewById(R.id.search_input);
        listFragment.binding.sortButton.setOnClickListener(new DispatchingClickListener(19, listFragment,
                new ListItemFragment.SearchViewHolder(sortBar, listFragment.binding.sortButton, searchInput)));
        searchInput.addTextChangedListener(new SearchWatcher(new ListenerDispatcher(new FilterAdapter(this), 0)));
        findViewById(R.id.filter_button).setOnClickListener(v -> {
            Intent intent = new Intent(this, FilterSelectActivity.class);
            intent.putExtra("we_search", search);
            intent.putExtra("ARG_OPEN_FILTER_TYPE", getIntent().getSerializableExtra("ARG_OPEN_FILTER_TYPE"));
            startActivityForResult(intent, REQUEST_FILTER);
        });
        search = searchFrom(getIntent());
        Serializable merchant = getIntent().getSerializableExtra("merchant_id");
        merchantId = merchant instanceof Long ? (Long) merchant : null;
        Serializable excluded = getIntent().getSerializableExtra("excluded_wine_id");
        excludedWineId = excluded instanceof Long ? (Long) excluded : null;
        load();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null
                && data.getSerializableExtra("we_search") instanceof WineExplorerSearch) {
            search = (WineExplorerSearch) data.getSerializableExtra("we_search");
            load();
        }
    }

    @Override
    protected void onDestroy() {
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * The search the screen was opened with: the whole search under "we_search", else one made of
     * the single filter extras.
     */
    @SuppressWarnings("unchecked")
    public static WineExplorerSearch searchFrom(Intent intent) {
        Serializable whole = intent.getSerializableExtra("we_search");
        if (whole instanceof WineExplorerSearch) {
            return (WineExplorerSearch) whole;
        }
        WineExplorerSearch s = new WineExplorerSearch();
        s.wine_style_ids = (ArrayList<Long>) intent.getSerializableExtra("styles");
        s.wine_types = (ArrayList<WineType>) intent.getSerializableExtra("types");
        s.country_codes = (ArrayList<String>) intent.getSerializableExtra("countries");
        s.grape_ids = (ArrayList<Long>) intent.getSerializableExtra("grapes");
        s.food_pairing_ids = (ArrayList<Long>) intent.getSerializableExtra("foods");
        s.region_ids = (ArrayList<Long>) intent.getSerializableExtra("regions");
        s.bottle_size_ids = (ArrayList<Long>) intent.getSerializableExtra("bottle_size_ids");
        s.wine_years = (ArrayList<Integer>) intent.getSerializableExtra("wine_years");
        s.average_rating = (Float) intent.getSerializableExtra("min_rating");
        s.setWsa((Boolean) intent.getSerializableExtra("wsa"));
        s.setWsa_year((Integer) intent.getSerializableExtra("wsa_year"));
        s.setNatural((Boolean) intent.getSerializableExtra("natural"));
        s.price_range_minimum = (Float) intent.getSerializableExtra("price_min");
        s.price_range_maximum = (Float) intent.getSerializableExtra("price_max");
        s.setCurrency((Currency) intent.getSerializableExtra("recent_history_currency"));
        return s;
    }

    /**
     * The explore query of a search, relative to the backend's base URL: each filter that is set
     * becomes one parameter, lists joined by commas.
     */
    public static String exploreUrl(WineExplorerSearch s, Long merchantId, Long excludedWineId) {
        StringBuilder url = new StringBuilder("explore/explore?per_page=20");
        appendList(url, "country_codes", s.getCountry_codes());
        appendList(url, "wine_style_ids", s.getWine_style_ids());
        appendList(url, "grape_ids", s.getGrape_ids());
        appendList(url, "food_ids", s.getFood_pairing_ids());
        appendList(url, "region_ids", s.getRegion_ids());
        appendList(url, "bottle_size_ids", s.getBottle_size_ids());
        appendList(url, "wine_years", s.getWine_years());
        if (s.getWine_types() != null && !s.getWine_types().isEmpty()) {
            List<Integer> typeIds = new ArrayList<>();
            for (WineType type : s.getWine_types()) {
                typeIds.add(type.number());
            }
            appendList(url, "wine_type_ids", typeIds);
        }
        append(url, "min_rating", s.getAverage_rating());
        append(url, "price_range_min", s.getPrice_range_minimum());
        append(url, "price_range_max", s.getPrice_range_maximum());
        append(url, "currency_code", s.getCurrency() == null ? null : s.getCurrency().getCurrencyCode());
        if (Boolean.TRUE.equals(s.getWsa())) {
            append(url, "wsa", true);
            append(url, "wsa_year", s.getWsa_year());
        }
        if (Boolean.TRUE.equals(s.getNatural())) {
            append(url, "natural", true);
        }
        append(url, "merchant_id", merchantId);
        append(url, "excluded_wine_id", excludedWineId);
        return url.toString();
    }

    private static void appendList(StringBuilder url, String name, Collection<?> values) {
        if (values != null && !values.isEmpty()) {
            append(url, name, TextUtils.join(",", values));
        }
    }

    private static void append(StringBuilder url, String name, Object value) {
        if (value != null) {
            url.append('&').append(name).append('=').append(android.net.Uri.encode(String.valueOf(value)));
        }
    }

    /** Shows the results again in the sort just picked on the list, from the top unless keepPosition. */
    public void applySorting(boolean keepPosition) {
        if (!keepPosition) {
            ((ListView) findViewById(R.id.results_list)).setSelection(0);
        }
        load();
    }

    /** Queries the backend for the current search and shows what it finds. */
    public void load() {
        load(0);
    }

    /** Queries the backend for the current search's results from record startFrom on; 0 shows them anew, else adds them. */
    public void load(int startFrom) {
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        countText.setText(R.string.explore_loading);
        String url = exploreUrl(search, merchantId, excludedWineId);
        if (listFragment.sortData != null) {
            url += "&order_by=" + android.net.Uri.encode(listFragment.sortData.orderBy)
                    + "&order=" + android.net.Uri.encode(listFragment.sortData.order);
        }
        if (searchQuery != null) {
            url += "&q=" + android.net.Uri.encode(searchQuery);
        }
        if (startFrom > 0) {
            url += "&start_from=" + startFrom;
        }
        Call<ExploreResult> call = CountryCodeHelper.getRestInterface().explore(url);
        pendingCall = call;
        call.enqueue(new Callback<ExploreResult>() {
            @Override
            public void onResponse(Call<ExploreResult> c, Response<ExploreResult> response) {
                runOnUiThread(() -> {
                    if (c != pendingCall || isFinishing()) {
                        return;
                    }
                    pendingCall = null;
                    ExploreResult body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        countText.setText(R.string.something_went_wrong_please_try_again_later);
                        return;
                    }
                    if (startFrom == 0) {
                        results.clear();
                        recordsFetched = 0;
                    }
                    show(body);
                });
            }

            @Override
            public void onFailure(Call<ExploreResult> c, Throwable t) {
                runOnUiThread(() -> {
                    if (c == pendingCall && !isFinishing()) {
                        pendingCall = null;
                        countText.setText(R.string.something_went_wrong_please_try_again_later);
                    }
                });
            }
        });
    }

    /** Puts a page of results on the screen, after those shown. */
    public void show(ExploreResult result) {
        if (result.matches != null) {
            recordsFetched += result.matches.size();
            for (MatchBackend match : result.matches) {
                if (match.vintage != null) {
                    results.add(match.vintage.getName());
                }
            }
        }
        recordsMatched = result.records_matched;
        resultsAdapter.notifyDataSetChanged();
        countText.setText(getResources().getQuantityString(R.plurals.explore_results_count, recordsMatched, recordsMatched));
        findViewById(R.id.results_list).setVisibility(results.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
