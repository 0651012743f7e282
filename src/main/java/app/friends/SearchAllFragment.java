/*
 * Runs the wine search screen, where typed text becomes a paged result list in a RecyclerView,
 * with empty, offline and progress states. Each text change resets a background HandlerThread
 * queue and posts one search task. Without a merchant, pages come from the shared
 * SuggestionLoader; with a merchant, they come from a single REST explore call that must finish
 * before the next one is sent. Both paths end in the synchronized updateResults, which builds or
 * reuses the results adapter and reports the added count back to the paging helper. Filter
 * searches (grape, style, country) go out as SearchRequests and come back as ResultsEvents on the
 * EventBus, which the fragment receives only between onStart and onStop. The hosting activity must
 * implement SearchHost, because many paths call it without a null check.
 */
package app.friends;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.p_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import actions.FragmentAction;
import adapter.FilteredResultsAdapter;
import adapter.PagingState;
import adapter.ScheduledTaskManager;
import adapter.SearchResultsAdapter;
import analytics.Analytics;
import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import app.search.SearchMode;
import database.DatabaseHelper;
import events.ResetEvent;
import events.ResultsEvent;
import filters.FilterListener;
import app.ui2.ClickHandler;
import io.ActionClickListener;
import items.SearchItem;
import app.checkout.MultiClickListener;
import loaders.SearchRequester;
import network.LoadError;
import popular.PopularSearches;
import reporting.ErrorReporter;
import requests.SearchRequest;
import app.tasks.TaskRunnable;
import app.core.LoginSession;
import types.RegionRowType;
import suggestions.SuggestionItem;
import suggestions.SuggestionLoader;
import app.support.Analysis;
import app.support.AppConfig;
import app.support.AppUtils;
import app.support.ExploreSearchIntent;
import app.support.ImageUrlHelper;
import app.support.MainHandlers;

import com.lapism.searchview.SearchView;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineType;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.Facet;
import com.soltator.restmanager.vivinomodels.Facets;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PagingScrollHelper;
import com.soltator.workers.SendSignalWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import soltator.web.app.R;

/**
 * Fragment that receives paging, filter and adapter callbacks. Most of its state is in public
 * fields shared by the main thread, the search HandlerThread and the network callbacks.
 */
public class SearchAllFragment extends Fragment implements PagingScrollHelper.Callbacks,  FilterListener, ScheduledTaskManager.Listener {
    public static final int FIRST_PAGE = 0;
    public static final int initialValue = 0;
    public ProgressBar progressBar;
    public Merchant merchant;
    public HandlerThread searchThread;
    public SearchHost host;
    /**
     * Set when a ResultsEvent arrives without vintages, so refreshSearch reloads even with filters
     * or an empty query; loadNextPage clears it again.
     */
    public boolean forceReload;
    /**
     * Stops refreshSearch from sending a second SearchRequest until a ResultsEvent or ResetEvent
     * for this class clears it.
     */
    public boolean searchRequested;
    public Analysis searchCache;
    public String lastQuery = "";
    /**
     * Page index last requested through loadNextPage. It drops repeated scroll callbacks and sets
     * the explore offset (index times 20).
     */
    public long pageOffset;
    public TextView merchantEmptyText;
    public TextView errorTitle;
    public TextView errorDescription;
    /**
     * Cached list shown by refreshSearch through a SearchResultsAdapter when there is no query and
     * no filter. It stays null until assigned elsewhere.
     */
    public ArrayList searchResults = null;
    public SharedPreferences prefs;
    public RecyclerView resultsList;
    public TextView noWineMatchText;
    public String presentationType;
    /**
     * Created on demand by updateResults and reused while the RecyclerView still shows it; other
     * adapters can replace it on the list.
     */
    public ScheduledTaskManager resultsAdapter;
    /**
     * Filter entities: a grape has priority over a style, and a style over a country, when
     * requests and analytics pick one.
     */
    public Grape grapeFilter;
    public WineStyle styleFilter;
    public String query;
    public Region regionFilter;
    public Country countryFilter;
    /**
     * Id lists checked by hasAnyFilters: if any of them is non-empty, filters count as active
     * outside basic mode.
     */
    public ArrayList grapeIds;
    public ArrayList wineTypeIds;
    public ArrayList regionIds;
    public ArrayList countryCodes;
    public ArrayList facetIds;
    public LoginSession viewOptions;

    public SuggestionLoader suggestionLoader;
    /**
     * Cleared when the first page of suggestions arrives.
     */
    public boolean loading;
    public SoltatorGoRestInterface restApi;
    public PagingScrollHelper pagingHelper;
    public ViewGroup offlineScreen;
    public RelativeLayout noResultWrapper;
    /**
     * Exists only between toggleSearchThread(true) and toggleSearchThread(false);
     * onQueryTextChange creates it before use.
     */
    public Handler searchHandler;
    public RelativeLayout topLayout;
    /**
     * Written together with query on every text change. The suggestion loader, search history and
     * analytics read it.
     */
    public String searchText;
    public List<WineType> wineTypes;
    public List<WineStyle> wineStyles;
    public List<Grape> grapes;
    public List<Country> countries;
    public List<Region> regions;
    public SearchRequester searchRequester;
    /**
     * Read from the fragment arguments. If there are none it stays null, and every "not basic"
     * check then takes the non-basic path.
     */
    public SearchMode searchMode;
    public PopularSearches.PopularCategory popularCategory;
    /**
     * Explore call in flight for the merchant path. While it is non-null, no further explore
     * request is sent; it is cancelled in onDestroy.
     */
    public retrofit2.Call<ExploreResult> pendingCall = null;

    /**
     * Task posted to searchHandler on every text change.
     */
    public final androidx.activity.b_2 searchRunnable = new androidx.activity.b_2(this, 27);
    public final ScrollRunnable merchantUpdateRunnable = new ScrollRunnable(this, 0);


    /**
     * Contract the hosting activity must fulfil. onAttach casts the context to it, and the
     * fragment calls it for toolbar, icons, counts and the visibility of results.
     */
    public interface SearchHost {
        View getContentView();
        Merchant getMerchant();
        Facets getFacets();

        ImageView getIconFirst();
        ImageView getIconSecond();
        ImageView getIconThird();
        void setIconSelected(ImageView view, boolean large);

        /**
         * updateResults passes the number of items shown and the length of the current query, or 0
         * when the query is null.
         */
        void updateCounts(Integer count, Integer query);
        void track(String whatItIs, String howMuch);
        void showEmptyState();
        void hideResults();
        View getProgressBarContainer();
        void showResults();
        void initToolbar();

        SearchView getSearchView();
    }

    /**
     * Creates the loader once and returns the same instance afterwards. The method is synchronized
     * because it is reached from the main thread and from the search thread. The listener turns
     * loaded suggestions into SuggestionItems and sends them to updateResults.
     */
    public final synchronized SuggestionLoader getSuggestionLoader() {
        if (suggestionLoader == null) {
            suggestionLoader = new SuggestionLoader(new SuggestionLoader.Listener() {
                @Override
                public final void onError(final LoadError error) {
                    SearchAllFragment.showError(SearchAllFragment.this, error);
                }

                @Override
                public final void onLoaded(final long pageOffset, String searchText, final ArrayList<SuggestionLoader.Suggestion> suggestions) {
                    SearchAllFragment fragment = SearchAllFragment.this;
                    String currentText = fragment.searchText;
                    synchronized (fragment) {
                        ArrayList<SearchItem> items = new ArrayList<>();
                        for (SuggestionLoader.Suggestion suggestion : suggestions) {
                            FragmentAction action = new FragmentAction(fragment, 27);
                            items.add(new SuggestionItem(suggestion, currentText, action));
                        }
                        fragment.updateResults(items, true);
                    }

                    // Host results are shown only in basic mode with at least one suggestion. For
                    // example, basic mode with 3 suggestions shows them, basic with 0 hides them,
                    // and any other mode always hides them.
                    if (searchMode != SearchMode.SEARCH_SUGGESTIONS_BASIC) {
                        host.hideResults();
                    } else if (suggestions.size() > 0){
                        host.showResults();
                    } else {
                        host.hideResults();
                    }

                    // Load prices for the vintages of the loaded suggestions
                    ArrayList<Long> vintageIds = new ArrayList<>();
                    for (SuggestionLoader.Suggestion suggestion : suggestions) {
                        // A vintage is picked to match the search text. Suggestions with no match
                        // add no id, so vintageIds can be shorter than suggestions.
                        Vintage vintage = SuggestionLoader.findVintage(fragment.searchText, suggestion.wine.vintages);
                        if (vintage != null) {
                            vintageIds.add(vintage.getId());
                        }
                    }
                    // Prices load asynchronously. The listener gets the page offset and the
                    // suggestions so it can attach the prices to that page.
                    MainHandlers.loadPrices(vintageIds, new PriceAvailabilityListener(pageOffset, fragment, suggestions));

                    // Only the first page clears the loading flag; later pages leave it as it is.
                    if (pageOffset == 0) {
                        loading = false;
                    }
                    View view = progressBar;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }

                @Override
                public final boolean isFinishing() {
                    // A fragment with no activity counts as finishing, so the loader can drop
                    // results that arrive after detach.
                    return SearchAllFragment.this.getActivity() == null || SearchAllFragment.this.getActivity().isFinishing();
                }
            });
        }
        return suggestionLoader;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the context does not implement SearchHost the cast fails, the error is only
            // logged, and host stays null.
            host = (SearchHost) context;
        } catch (Exception e) {
            Log.e("SearchAllSoltatorFragment", "Exception", e);
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        host.initToolbar();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Both values are optional Serializable arguments; a missing key yields null.
            searchMode = (SearchMode) getArguments().getSerializable("keyConfigSearchCategory");
            popularCategory = (PopularSearches.PopularCategory) getArguments().getSerializable("keyConfigPopularCategory");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.merchant_change_winerecyclerview, container, false);
        merchant = host.getMerchant();
        resultsList = (RecyclerView) inflate.findViewById(R.id.listviewWineListActivity);
        TextView textView = (TextView) inflate.findViewById(R.id.no_wine_found_TextView);

        merchantEmptyText = (TextView) inflate.findViewById(R.id.no_wine_found_merchant_TextView);
        noWineMatchText = (TextView) inflate.findViewById(R.id.no_wine_match_TextView);
        progressBar = (ProgressBar) inflate.findViewById(R.id.list_loadingProgress);
        offlineScreen = (ViewGroup) inflate.findViewById(R.id.rlOfflineScreen);
        errorTitle = (TextView) offlineScreen.findViewById(R.id.txtErrorMessage);
        errorDescription = (TextView) offlineScreen.findViewById(R.id.txtTryAgain);
        TextView textView3 = (TextView) inflate.findViewById(R.id.try_new_serach_TextView);
        TextView textView4 = (TextView) inflate.findViewById(R.id.search_all_of_soltator_TextView);
        noResultWrapper = (RelativeLayout) inflate.findViewById(R.id.no_result_wrapper);
        topLayout = (RelativeLayout) inflate.findViewById(R.id.rl_top);
        // The helper watches scrolling and calls loadNextPage with increasing page indices, using
        // a page size of 10.
        pagingHelper = new PagingScrollHelper(this, null);
        pagingHelper.setPageSize(10);
        resultsList.addOnScrollListener(pagingHelper);
        offlineScreen.setVisibility(View.GONE);
        // Without a merchant, the texts and the action that are specific to a merchant are hidden.
        if (merchant == null) {
            textView.setText(R.string.no_wines_found);
            merchantEmptyText.setVisibility(View.GONE);
            textView4.setVisibility(View.GONE);
        }
        inflate.findViewById(R.id.btnRetry).setOnClickListener(new ClickHandler(this, 4));
        topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        textView4.setOnClickListener(new MultiClickListener(this, 9));
        textView3.setOnClickListener(new ActionClickListener(this, 7));

        // When the remote config default is "price_view" (case-insensitive), the FULL presentation
        // is forced and saved; updateResults reads it back from prefs in basic mode.
        if ("price_view".equalsIgnoreCase(AppConfig.getInstance().getString("default_price_view"))) {
            presentationType = "FULL";
            prefs.edit().putString("presentation_type", presentationType).apply();
        }
        return inflate;
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResultsEvent event) {
        if (event.sourceClass != getClass()) {
            return;
        }
        Grape grape = null;
        WineStyle wineStyle = null;
        List<Vintage> vintages = event.vintages;
        Country country = null;
        List<Long> styleIds = event.styleIds;
        List<String> codes = event.countryCodes;
        List<Long> grapeIds = event.grapeIds;

        if (!grapeIds.isEmpty()) {
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getGrapeDao().queryBuilder();
            org.greenrobot.greendao.query.WhereCondition.PropertyCondition whereCondition = (org.greenrobot.greendao.query.WhereCondition.PropertyCondition) GrapeDao.Properties.Id.eq(grapeIds.get(0));
            org.greenrobot.greendao.query.WhereCondition[] whereConditionArr = new org.greenrobot.greendao.query.WhereCondition[0];
            queryBuilder.where(whereCondition, whereConditionArr);
            // greenDAO unique() returns null when no row matches, so grape can still be null here.
            grape = (Grape) queryBuilder.unique();
        } else if (grapeFilter == null && !styleIds.isEmpty()) {
            org.greenrobot.greendao.query.QueryBuilder queryBuilder2 = DatabaseHelper.getWineStyleDao().queryBuilder();
            org.greenrobot.greendao.query.WhereCondition.PropertyCondition whereCondition2 = (org.greenrobot.greendao.query.WhereCondition.PropertyCondition) WineStyleDao.Properties.Id.eq(styleIds.get(0));
            org.greenrobot.greendao.query.WhereCondition[] whereConditionArr2 = new org.greenrobot.greendao.query.WhereCondition[0];
            queryBuilder2.where(whereCondition2, whereConditionArr2);

            wineStyle = (WineStyle) queryBuilder2.unique();
        } else if (grapeFilter == null && styleFilter == null && !codes.isEmpty()) {
            org.greenrobot.greendao.query.QueryBuilder queryBuilder3 = DatabaseHelper.getCountryDao().queryBuilder();
            org.greenrobot.greendao.query.WhereCondition.PropertyCondition whereCondition3 = (org.greenrobot.greendao.query.WhereCondition.PropertyCondition) CountryDao.Properties.Code.eq(codes.get(0));
            org.greenrobot.greendao.query.WhereCondition[] whereConditionArr3 = new org.greenrobot.greendao.query.WhereCondition[0];
            queryBuilder3.where(whereCondition3, whereConditionArr3);
            country = (Country) queryBuilder3.unique();
        }
        // Allows refreshSearch to send a new request now that an answer has arrived.
        searchRequested = false;
        if (merchant == null) {
            // The analytics type comes from the filter fields, not from the entities just looked
            // up.
            Analytics.getInstance().track(Analytics.AnalyticsEvent.SEARCH_CARD_SHOW, "Type", grapeFilter != null ? "Grape" : styleFilter != null ? "Regional Style" : "Country");
        }
        // With vintages, a grape first fetches its deep dive, a country with no largest region
        // first fetches the country, and anything else is shown at once. Without vintages, every
        // filter is cleared and the current query is run again.
        if (vintages != null) {
            if (grape != null) {
                restApi.getGrape(grape.getId()).enqueue(new GrapeDeepdiveCallback(this, vintages, grape, wineStyle, country));
            } else if (country != null && country.getLargestRegion() == null) {
                restApi.getCountry(country.getCode()).enqueue(new CountryCallback(this, vintages, grape, wineStyle, country));
            } else {
                showFilteredResults(country, grape, wineStyle, null, vintages);
            }
        } else {
            styleFilter = null;
            grapeFilter = null;
            countryFilter = null;
            forceReload = true;
            // Goes through onQueryTextChange so the search thread is restarted if onPause had
            // stopped it.
            onQueryTextChange(query);
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels the loader and any explore call so their callbacks do not update a destroyed
        // view.
        getSuggestionLoader().cancel();
        retrofit2.Call<ExploreResult> call = pendingCall;
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the search thread and drops any queued search task; the next text change starts it
        // again.
        toggleSearchThread(false);
    }

    @Override
    public final void onQueryTextChange(String query) {
        toggleSearchThread(true);
        getSuggestionLoader().cancel();
        searchHandler.removeCallbacksAndMessages(null);
        // query and searchText are written together under the fragment lock, the same lock that
        // getSuggestionLoader and updateResults use.
        synchronized (this) {
            this.query = query;
            searchText = query;
            searchHandler.post(searchRunnable);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the paging position so the helper can restore it.
        pagingHelper.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Events are received only while the fragment is started; onStop unregisters to match.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Basic mode never counts filters. In other modes any non-null, non-empty id list counts.
     */
    public final boolean hasAnyFilters() {
        if (searchMode == SearchMode.SEARCH_SUGGESTIONS_BASIC) {
            return false;
        }
        return (grapeIds != null && !grapeIds.isEmpty()) ||
                (wineTypeIds != null && !wineTypeIds.isEmpty()) ||
                (regionIds != null && !regionIds.isEmpty()) ||
                (countryCodes != null && !countryCodes.isEmpty()) ||
                (facetIds != null && !facetIds.isEmpty());
    }

    /**
     * Reads the count at the index of p1 in facet.ids. If p1 is missing, indexOf gives -1 and get
     * throws, so the answer is true; a null facet also gives true. For example, ids ["a","b"] with
     * results [0,7] gives "b" true, "a" false and "c" true.
     */
    public static boolean hasResults(Facet facet, String p1) {
        try {
            return facet.results.get(facet.ids.indexOf(p1)).intValue() > 0;
        } catch (Exception var) {
            return true;
        }
    }

    public static void showResultsList(SearchAllFragment fragment) {
        setViewVisibility(View.GONE, fragment.noResultWrapper);
        setViewVisibility(View.VISIBLE, fragment.resultsList);
    }

    /**
     * query must be non-null here because trim is called on it. The method reloads from page 0
     * when the trimmed query is non-empty and either a merchant is set or no filter entity is set,
     * or when forceReload is set. For example, "rioja" with no merchant and a grape filter takes
     * the filter branch instead.
     */
    public static void refreshSearch(SearchAllFragment fragment) {
        if ((!TextUtils.isEmpty(fragment.query.trim())
                && (fragment.merchant != null || (fragment.styleFilter == null && fragment.grapeFilter == null && fragment.countryFilter == null)))
                || fragment.forceReload) {
            fragment.pageOffset = 0;
            fragment.pagingHelper.reset();
            fragment.loadNextPage(0);
        } else {
            // With no query and no filter, the cached searchResults are shown and nothing is
            // requested.
            if (fragment.grapeFilter == null && fragment.styleFilter == null && fragment.countryFilter == null) {
                fragment.resultsList.setAdapter(new SearchResultsAdapter(fragment.searchResults,
                        new com.facebook.appevents.ml.a_2(fragment, 25), fragment.viewOptions));
                return;
            }
            // A filter search hides the list and the offline screen and shows the progress view
            // (state 4) until a ResultsEvent arrives.
            fragment.host.hideResults();
            setViewVisibility(View.GONE, fragment.resultsList);
            setViewVisibility(View.GONE, fragment.offlineScreen);
            showStateLayout(fragment.topLayout, 4);
            setViewVisibility(View.VISIBLE, fragment.progressBar);

            // With filters active, start over from the first page
            if (fragment.searchMode == SearchMode.SEARCH_SUGGESTIONS_PARTIAL_EXACT && fragment.hasAnyFilters()) {
                fragment.pageOffset = 0;
                fragment.pagingHelper.reset();
                fragment.resetResults(fragment.pageOffset);
            }

            // The answer comes back as a ResultsEvent tagged with this class, which
            // onEventMainThread handles.
            if (!fragment.searchRequested) {
                if (fragment.merchant != null) {
                    // A merchant search carries one filter id (grape before style before country)
                    // and asks for the first 5 items in order 1, without facets or prices.
                    SearchRequest searchRequest = new SearchRequest((Grape) null,
                            (WineStyle) null, (Country) null, fragment.merchant.getId(), fragment.getClass());
                    if (fragment.grapeFilter != null) {
                        searchRequest.grapeIds.clear();
                        searchRequest.grapeIds.addAll(Collections.singletonList(fragment.grapeFilter.getId()));
                    } else if (fragment.styleFilter != null) {
                        searchRequest.styleIds.clear();
                        searchRequest.styleIds.addAll(Collections.singletonList(fragment.styleFilter.getId()));
                    } else if (fragment.countryFilter != null) {
                        searchRequest.countryCodes.clear();
                        searchRequest.countryCodes.add(fragment.countryFilter.getCode());
                    }
                    searchRequest.offset = 0;
                    searchRequest.limit = 5;
                    searchRequest.order = 1;
                    searchRequest.includeFacets = false;
                    searchRequest.includePrices = false;
                    fragment.searchRequester.request(searchRequest);
                } else {
                    // Without a merchant, only the filter with the highest priority is passed and
                    // the others are nulled.
                    fragment.searchRequester.request(new SearchRequest(fragment.grapeFilter,
                            fragment.grapeFilter != null ? null : fragment.styleFilter,
                            fragment.grapeFilter != null || fragment.styleFilter != null ? null : fragment.countryFilter,
                            fragment.getClass()));
                }
                fragment.searchRequested = true;
            }
        }
    }

    @Override
    public final void applyFilters() {
        Context context = getContext();

        ExploreSearchIntent exploreSearchIntent = new ExploreSearchIntent(context);

        exploreSearchIntent.minRating = merchant != null ? null : Float.valueOf(3.0F);
        exploreSearchIntent.merchantId = (merchant != null) ? Long.valueOf(merchant.getId()) : null;

        if (grapeFilter != null) {
            exploreSearchIntent.grapeIds = new ArrayList(Collections.singletonList(grapeFilter.getId()));
            exploreSearchIntent.launch();
        } else if (styleFilter != null) {
            exploreSearchIntent.styleIds = new ArrayList(Collections.singletonList(styleFilter.getId()));
            exploreSearchIntent.launch();
        } else if (regionFilter != null) {
            exploreSearchIntent.regionIds = new ArrayList(Collections.singletonList(regionFilter.getId()));
            exploreSearchIntent.launch();
        } else if (countryFilter != null) {
            exploreSearchIntent.countries = new ArrayList(Collections.singletonList(countryFilter.getCode()));
            exploreSearchIntent.launch();
        }
    }

    /**
     * Calling it twice with the same value changes nothing. Stopping clears the queue first and
     * then calls quitSafely on the looper, so no queued search runs after the pause.
     */
    public final void toggleSearchThread(boolean enable) {
        if (enable) {
            if (searchHandler == null) {
                searchThread = new HandlerThread("SearchThread");
                searchThread.start();
                searchHandler = new Handler(searchThread.getLooper());
            }
        } else {
            if (searchHandler != null) {
                searchHandler.removeCallbacksAndMessages(null);
                searchThread.quitSafely();
                searchThread = null;
                searchHandler = null;
            }
        }
    }

    /**
     * Tolerates null views, which occur before onCreateView or when a layout lacks the view.
     */
    private static void setViewVisibility(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Empties the search text and hides both the list and the no-result view.
     */
    public static void clearSearch(SearchAllFragment fragment) {
        SearchView searchView = fragment.host.getSearchView();
        searchView.setText("");
        setViewVisibility(View.GONE, fragment.noResultWrapper);
        setViewVisibility(View.GONE, fragment.resultsList);
        searchView.a();
    }

    /**
     * In partial-exact mode the results go to the ScheduledTaskManager through a task posted on
     * the list. Other modes replace the list's adapter with a FilteredResultsAdapter.
     */
    public final void showFilteredResults(Country country, Grape grape, WineStyle wineStyle, GrapeDeepdive grapeDeepdive, List vintages) {
        setViewVisibility(View.GONE, offlineScreen);
        showStateLayout(topLayout, 1);
        if (searchMode == SearchMode.SEARCH_SUGGESTIONS_PARTIAL_EXACT) {
            if (resultsAdapter == null) {
                // Create the results adapter before posting the filtered results
                resetResults(0);
            }
            if (resultsAdapter != null) {
                resultsList.post(new SearchResultsUpdater(country, grape, wineStyle, this, grapeDeepdive, vintages));
            }
        } else {
            FilteredResultsAdapter filteredResultsAdapter = new FilteredResultsAdapter(
                    (AppCompatActivity) getActivity(), getActivity().getSupportFragmentManager(),
                    vintages, grape, wineStyle, country, merchant, grapeDeepdive, query);
            resultsList.setAdapter(filteredResultsAdapter);
        }

        // Sends a lookup signal for a grape or a style; a country alone sends none.
        if (grape != null) {
            SendSignalWorker.enqueueSignal(getContext(),new SignalInput(SignalType.Name.UWP_GRAPE_LOOKUP, grape.getId()));
        } else if (wineStyle != null) {
            SendSignalWorker.enqueueSignal(getContext(),new SignalInput(SignalType.Name.UWP_STYLE_LOOKUP, wineStyle.getId()));
        }

        // The region comes from the field, not from a parameter.
        logSuggestionShown(grape, wineStyle, regionFilter);
    }

    public final void logSearchResults(int resultCount) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.SEARCH_BUTTON_SEARCH, "Number of results", resultCount, "Current view", presentationType, "Search query", searchText);
    }

    /**
     * State 1 is the list, 2 the no-result wrapper, 3 the offline screen and 4 the progress view.
     * Each child becomes VISIBLE when matches(n, state) holds and GONE otherwise.
     */
    public static void showStateLayout(RelativeLayout relativeLayout, int state) {
        if (relativeLayout != null) {
            relativeLayout.findViewById(R.id.listviewWineListActivity).setVisibility(RegionRowType.matches(1, state) ? View.VISIBLE : View.GONE);
            relativeLayout.findViewById(R.id.no_result_wrapper).setVisibility(RegionRowType.matches(2, state) ? View.VISIBLE : View.GONE);
            relativeLayout.findViewById(R.id.rlOfflineScreen).setVisibility(RegionRowType.matches(3, state) ? View.VISIBLE : View.GONE);
            relativeLayout.findViewById(R.id.progress).setVisibility(RegionRowType.matches(4, state) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * In non-basic modes, text shorter than 3 characters does nothing ("ri" returns, "rio"
     * continues). With filters the list is emptied; without them the no-results view is shown.
     * Basic mode shows the offline screen with the no-internet text.
     */
    public final void showOfflineState() {
        if (searchMode != SearchMode.SEARCH_SUGGESTIONS_BASIC) {
            if (TextUtils.isEmpty(searchText) || searchText.length() < 3) {
                return;
            }
            if (hasAnyFilters()) {
                resetResults(pageOffset);
            } else {
                showNoResults();
            }
        } else {
            showStateLayout(topLayout, 3);
            if (offlineScreen != null) {
                offlineScreen.setVisibility(View.VISIBLE);
                errorTitle.setText(getResources().getString(R.string.no_internet_connection));
                errorDescription.setText(getResources().getString(R.string.try_again_when_you_are_online));
            }
        }
    }

    /**
     * On the first page, hides the progress bar and shows an empty result list.
     */
    public final void resetResults(long pageOffset) {
        // Later pages are left untouched. Passing fresh=false keeps this empty list out of the
        // paging count.
        if (pageOffset == 0) {
            setViewVisibility(View.GONE, progressBar);
            showStateLayout(topLayout, 1);
            updateResults(new ArrayList<SearchItem>(), false);
        }
    }

    // ScrollPaging Callback
    @Override
    public final void loadNextPage(final long pageOffset) {
        // An empty or whitespace-only query falls to the else branch, which resets paging without
        // loading.
        if (!TextUtils.isEmpty(query) && !TextUtils.isEmpty(query.trim())) {
            // Stops when the adapter reports that paging is complete for this same query (compared
            // case-insensitively) in partial-exact mode.
            if (searchMode == SearchMode.SEARCH_SUGGESTIONS_PARTIAL_EXACT &&
                    resultsAdapter != null &&
                    resultsAdapter.pagingState != null &&
                    resultsAdapter.pagingState.complete &&
                    !TextUtils.isEmpty(query) &&
                    query.equalsIgnoreCase(resultsAdapter.pagingState != null ? resultsAdapter.pagingState.query : null)) {
                return;
            }

            // ignore duplicate scroll events
            if (pageOffset != 0 && this.pageOffset == pageOffset) {
                return;
            }

            if (pageOffset != 0 && resultsAdapter != null) {
                resultsList.post(new p_2(this, 20));
            }

            this.pageOffset = pageOffset;

            // The suggestion loader takes the page index and a page size of 10. load reports
            // whether it started, and progress is shown only when it did and the page is the
            // first.
            if (merchant == null) {// use suggestion loader
                forceReload = false;
                if (AppUtils.isNetworkConnected()) {
                    setViewVisibility(View.GONE, offlineScreen);
                    SuggestionLoader loader = getSuggestionLoader();
                    int pageSize = pagingHelper.getPageSize();
                    boolean loadStarted = loader.load(searchText, pageSize, pageOffset);
                    if (loadStarted && pageOffset == 0) {
                        setViewVisibility(View.VISIBLE, progressBar);
                        showStateLayout(topLayout, 4);
                    }
                    if (loadStarted && hasAnyFilters()) {
                        resetResults(pageOffset);
                    }
                } else {
                    showOfflineState();
                }
            } else {
                forceReload = false;
                // The merchant path shows progress for page 0 only, so loading later pages keeps
                // the current list visible.
                if (AppUtils.isNetworkConnected()) {
                    setViewVisibility(View.GONE, offlineScreen);

                    if (pageOffset == 0) {
                        setViewVisibility(View.VISIBLE, progressBar);
                        showStateLayout(topLayout, 4);
                    }

                    if (hasAnyFilters()) {
                        resetResults(pageOffset);
                    }

                    retrofit2.Callback<ExploreResult> callback = new retrofit2.Callback<ExploreResult>() {
                        @Override
                        public final void onResponse(retrofit2.Call<ExploreResult> call, retrofit2.Response<ExploreResult> response) {
                            // Responses that arrive after the activity has gone are ignored.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            pendingCall = null;
                            if (response.isSuccessful()) {
                                if (response.body() == null) {
                                    return;
                                }
                                ExploreResult exploreResult = response.body();
                                // The second argument is false here, because this branch runs only
                                // when a merchant is set.
                                MainHandlers.ResultBundle result = MainHandlers.parseExploreResult(exploreResult,
                                        merchant == null);
                                ArrayList<SuggestionLoader.Suggestion> newSuggestions = ImageUrlHelper.toSuggestions(result.items);

                                // Store the query in history database on first page
                                if (pageOffset == 0) {
                                    if (!newSuggestions.isEmpty()) {
                                        WineSearchHistory wineSearchHistory = new WineSearchHistory();
                                        wineSearchHistory.setText(searchText);
                                        DatabaseHelper.getDaoSession().getWineSearchHistoryDao().insertOrReplace(wineSearchHistory);
                                    }
                                }

                                pendingCall = null;
                                LongSparseArray<PriceAvailabilityResponse.Price> prices = result.prices;
                                synchronized (SearchAllFragment.this) {
                                    // Called under the fragment lock, matching the suggestion
                                    // path.
                                    updateResults(SuggestionLoader.toSearchItems(newSuggestions, prices), true);
                                }
                            } else {
                                // The error body is read as JSON of the form
                                // {"error":{"message":...}}. If parsing fails, the exception's
                                // message is shown instead.
                                if (response.errorBody() != null) {
                                    pendingCall = null;
                                    try {
                                        JSONObject jSONObject = new JSONObject(response.errorBody().string());
                                        Toast.makeText(getActivity(), jSONObject.getJSONObject("error").getString("message"), Toast.LENGTH_LONG).show();
                                    } catch (Exception exception) {
                                        Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public final void onFailure(retrofit2.Call<ExploreResult> call, Throwable t) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            // showError picks its text from the current connectivity.
                            showError(SearchAllFragment.this, t);
                            pendingCall = null;
                        }
                    };

                    // While a call is in flight, a new request is not sent, though this.pageOffset
                    // has already been updated above.
                    if (pendingCall == null) {
                        // The offset is the page index times 20 with a limit of 20, so page 3 asks
                        // for items 60 to 79. The filters are the merchant id, the country and
                        // state codes and the query.
                        pendingCall = restApi.explore(
                                (int) (pageOffset * 20L),
                                20, null, null, null ,null,
                                null, null, Collections.singletonList(merchant.getId()), null, null, null, null,
                                null, null, null, null, null, null, null,
                                null, null, null, null, null, null,
                                CoreApplication.getCountryCode(), null, null,
                                null, null, null, query, null, null, 
                                false, null, null, null, false, null, CoreApplication.getStateCode());

                        pendingCall.enqueue(callback);
                    }
                } else {
                    showOfflineState();
                }
            }
        } else {
            // Without usable text, paging restarts at 0 so the next real query begins from the
            // first page.
            this.pageOffset = 0;
            pagingHelper.reset();
        }
    }

    /**
     * The list is shown when filters are active in a non-basic mode, or when there are items and
     * the list exists. Non-basic modes always use the BASIC presentation; basic mode uses the
     * saved preference and falls back to BASIC.
     */
    public final synchronized void updateResults(List<SearchItem> searchItems, boolean fresh) {
        if (searchMode != SearchMode.SEARCH_SUGGESTIONS_BASIC && hasAnyFilters()
                || searchItems != null && searchItems.size() > 0 && resultsList != null) {
            if (searchMode != SearchMode.SEARCH_SUGGESTIONS_BASIC) {
                host.hideResults();
                presentationType = "BASIC";
            } else {
                host.showResults();
                presentationType = prefs.getString("presentation_type",null);
            }
            if (presentationType == null) {
                presentationType = "BASIC";
            }
            if (merchant == null && searchItems != null) {
                host.updateCounts(searchItems.size(), query != null ? query.length() : 0);
            }
            showStateLayout(topLayout, 1);
            String searchQuery = query;

            // A new adapter is built when none exists or when the list currently shows another
            // adapter type, such as after refreshSearch or showFilteredResults. Otherwise the new
            // items are posted to the existing adapter.
            if (resultsAdapter == null || !(resultsList.getAdapter() instanceof ScheduledTaskManager)) {
                resultsAdapter = new ScheduledTaskManager((AppCompatActivity) getActivity(), searchItems,
                        searchQuery, ScheduledTaskManager.ScheduledTaskItem.valueOf(presentationType),
                        merchant != null, this, searchMode, viewOptions);

                if (merchant != null) {
                    resultsAdapter.setMerchantId(merchant.getId());
                }

                resultsList.setAdapter(resultsAdapter);

                if (searchMode != SearchMode.SEARCH_SUGGESTIONS_BASIC) {
                    if (resultsAdapter != null) {
                        resultsAdapter.setFilters(false, query, wineTypeIds, regionIds, grapeIds, countryCodes, facetIds);
                    }
                }
            } else {
                // Clear the adapter's paging-complete flag
                if (searchMode == SearchMode.SEARCH_SUGGESTIONS_PARTIAL_EXACT) {
                    PagingState pagingState = resultsAdapter.pagingState;
                    if (pagingState != null) {
                        pagingState.complete = false;
                    }
                }

                ScheduledTaskManager adapter = resultsAdapter;
                synchronized (adapter) {
                    adapter.query = searchQuery;
                }
                resultsList.post(new TaskRunnable(5, this, searchQuery, searchItems));
            }

            logSuggestionShown(grapeFilter, styleFilter, regionFilter);

            // Ordinal 1 selects the second icon, ordinal 2 the third, and any other value the
            // first.
            int ordinal = ScheduledTaskManager.ScheduledTaskItem.valueOf(presentationType).ordinal();
            ImageView iconView = ordinal != 1 ? ordinal != 2 ? host.getIconFirst() : host.getIconThird() : host.getIconSecond();
            host.setIconSelected(iconView, false);

            setViewVisibility(View.VISIBLE, resultsList);
            setViewVisibility(View.GONE, noResultWrapper);
            setViewVisibility(View.GONE, progressBar);
        } else {
            // An empty later page posts a ScrollRunnable and keeps the current list. An empty
            // first page shows no-results, either through showNoResults (with a merchant) or
            // inline here.
            if (pageOffset > 0) {
                resultsList.post(new ScrollRunnable(this, 1));
            } else if (merchant != null) {
                showNoResults();
            } else {
                host.updateCounts(0,query != null?query.length():0);
                showStateLayout(topLayout, 2);
                if (merchant != null) {
                    resultsAdapter.setMerchantId(merchant.getId());
                }
                setViewVisibility(View.GONE, progressBar);
                setViewVisibility(View.GONE, resultsList);
                setViewVisibility(View.VISIBLE, noResultWrapper);
                // Grey HTML text rendered with Html.fromHtml, with the query inside quotes on a
                // second line.
                String msg = "<font color=#a8a5a3>" +
                        getResources().getString(R.string.we_did_not_find_any_wines_matching) + "<br>" +
                        "\"" + query + "\"" + "</font>";

                if (noWineMatchText != null) {
                    noWineMatchText.setText(Html.fromHtml(msg));
                }

            }
        }
        // An empty list, but not a null one, also tells the host to show its empty state,
        // whichever branch ran above.
        if (searchItems != null && searchItems.size() == 0) {
            host.showEmptyState();
        }
        if (merchant == null) {
            logSearchResults(searchItems != null ? searchItems.size() : 0);
        }

        // Basic mode always reports how many items were added. Other modes report only fresh
        // results, so resetResults' empty list does not move the paging count.
        if (searchMode == SearchMode.SEARCH_SUGGESTIONS_BASIC) {
            pagingHelper.setAdded(searchItems != null ? searchItems.size() : 0);
        } else if (fresh) {
            pagingHelper.setAdded(searchItems != null ? searchItems.size() : 0);
        }

    }

    /**
     * Shows the no-result state (2) with the merchant's name when it has one, and records the
     * query in lastQuery.
     */
    public final void showNoResults() {
        host.hideResults();
        showStateLayout(topLayout, 2);
        setViewVisibility(View.GONE, progressBar);
        setViewVisibility(View.GONE, resultsList);
        setViewVisibility(View.VISIBLE, noResultWrapper);
        if (merchant != null && !TextUtils.isEmpty(merchant.getName())) {
            merchantEmptyText.setText(merchant.getName());
        }
        String msg = "<font color=#a8a5a3>" +
                getResources().getString(R.string.we_did_not_find_any_wines_matching) + "<br>" +
                "\"" + query + "\"" + "</font>";
        if (noWineMatchText != null) {
            noWineMatchText.setText(Html.fromHtml(msg));
        }

        lastQuery = query;
    }

    /**
     * The type reported follows the order grape, style, region, and is "wine_country" when all
     * three are null.
     */
    public static void logSuggestionShown(Grape grape, WineStyle wineStyle, Region region) {
        String str = "wine_country";
        if (grape != null) {
            str = "grape";
        } else if (wineStyle != null) {
            str = "wine_style";
        } else if (region != null) {
            str = "region";
        }
        Analytics.getInstance().track(Analytics.AnalyticsEvent.SEARCH_SUGGESTION_SHOW, "suggestion_type", str);
    }

    /**
     * Reports the throwable, then shows the offline screen. With a connection the message is about
     * connectivity to the service; without one it is the no-internet text.
     */
    public static void showError(SearchAllFragment fragment, Throwable th) {
        fragment.getClass();
        ErrorReporter.getInstance().setCustomKey(th.getMessage(), "error");
        ErrorReporter.getInstance().report(th);
        setViewVisibility(View.GONE, fragment.progressBar);
        showStateLayout(fragment.topLayout, 3);
        if (fragment.offlineScreen != null) {
            fragment.offlineScreen.setVisibility(View.VISIBLE);
            if (AppUtils.isNetworkConnected()) {
                fragment.errorTitle.setText(fragment.getResources().getString(R.string.networkconnectivity_title));
                fragment.errorDescription.setText(fragment.getResources().getString(R.string.networkconnectivity_desc));
                return;
            }
            fragment.errorTitle.setText(fragment.getResources().getString(R.string.no_internet_connection));
            fragment.errorDescription.setText(fragment.getResources().getString(R.string.try_again_when_you_are_online));
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResetEvent event) {
        if (getClass().equals(event.sourceClass)) {
            searchRequested = false;
            showNoResults();
        }
    }
}
