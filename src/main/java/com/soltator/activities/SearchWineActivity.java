/*
 * Runs the wine search screen: a search field above a three-page pager, plus three switcher icons
 * that pick how results are presented. onCreate may load a merchant and finishes the screen if
 * that merchant is missing. It then reads string values from analysis into suggestionType and
 * suggestionVariant, and builds queryListener, which initToolbar attaches later. Each text change
 * stores the query in the current page's slot of tabQueries and passes it to searchDebouncer. The
 * overridden interface methods give the pages the query, merchant, facets, progress view and
 * analytics, and page index 2 is cast to FindFriendsFragment to receive activity and friends
 * results.
 */
package com.soltator.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.lapism.searchview.SearchView;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.fragments.FindFriendsFragment;
import com.soltator.fragments.SearchAllSoltatorFragment;
import com.soltator.fragments.SearchMyWineFragment;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.restmanager.vivinomodels.Facets;
import com.soltator.viewModels.SearchWineViewModel;
import com.soltator.views.CustomViewPager;

import app.dalrorel.SearchPagerAdapter;
import app.callbacks4.FilterGuideDismissListener;
import app.callbacks4.SearchPopupTouchListener;
import androidx.core.content.res.ResourcesCompat;
import app.callbacks3.RunnableDispatcher;
import database.DatabaseHelper;
import experiments.SearchDropdown;
import jobs.ExploreCallback;
import app.support.DateFormats;
import adapter.ScheduledTaskManager;
import presentation.SuggestionSource;
import searchbox.SearchQueryInput;
import app.friends.SearchAllFragment;
import suggestions.SuggestionType;
import support.CollapseAnimation;
import app.support.Debouncer;
import support.ExpandAnimation;
import app.support.ViewModelHolder;
import app.tasks3.TaskRunnable;
import analytics.Analytics;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import soltator.web.app.R;

public class SearchWineActivity extends BaseFragmentActivity implements SuggestionSource.Listener, SearchAllFragment.SearchHost, SearchMyWineFragment.Listener, SearchQueryInput.Listener
{
    public static final int defaultPage = 0;

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity; it only delays the work in resetLongPressedItems.
     */
    public final Handler handler = new Handler();
    /**
     * Stays null when onCreate returns early for a missing merchant, which is why onResume checks
     * it before hiding the keyboard.
     */
    public ViewGroup rootView;

    public CustomViewPager viewPager;
    public SearchPagerAdapter fragmentAdapter;
    public TabLayout tabLayout;
    public SearchView searchView;
    public SearchView.OnQueryTextListener queryListener;
    /**
     * Returned as is by getPresentationViews; this class never adds to it or clears it.
     */
    public final ArrayList<View> longPressedItems = new ArrayList<>();

    // Presentation related items

    public View progressContainer;

    /**
     * Assigned in initPresentationSwitcher; hideResults and showResults check it for null, but
     * showFilterGuide and animateCollapseFilter do not.
     */
    public View filterContainer;

    /**
     * Each icon's tag holds its ScheduledTaskItem, which setIconSelected reads back to tell the
     * first page which presentation to use.
     */
    public ImageView basicSwitcher, collapsedSwitcher, fullSwitcher;

    /**
     * One slot per pager page (indices 0 to 2), written on every text change and read back by
     * getCurrentQuery for the page currently shown.
     */
    public final String[] tabQueries = new String[3];

    /**
     * Shared by typing (scheduled with false) and by submit in basic mode when explorer results
     * are off (scheduled with true).
     */
    public Debouncer searchDebouncer;

    /**
     * Optional merchant, loaded from the "merchant_id" extra.
     */
    public Merchant merchant;

    public Facets facets;

    /**
     * Starts true and is set to false once showFilterGuide has queued the guide, so the guide is
     * queued at most once per activity instance.
     */
    public boolean showFilterGuide = true;

    /**
     * Built on the first showFilterGuide call and reused afterwards, so its listeners are attached
     * only once.
     */
    public PopupWindow guidePopup;

    public SearchWineViewModel viewModel;

    /**
     * Set again in onCreate; any mode other than basic changes both the query submit path and the
     * IME action.
     */
    public SuggestionType suggestionType = SuggestionType.SEARCH_SUGGESTIONS_BASIC;

    /**
     * Can be null when the dropdown value matches neither known string.
     */
    public SearchDropdown.SuggestionVariant suggestionVariant;

    /**
     * Assigned only in onSuggestionSelected, so it stays null until a suggestion is picked.
     */
    public String searchQuery;

    /**
     * Nothing after the merchant check runs if the merchant can't be loaded, so the layout,
     * rootView and listeners are never set on that path.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("merchant_id"))
        {
            // If the extra holds something other than a long, the 0L default is looked up instead.
            long merchantId = getIntent().getLongExtra("merchant_id", 0L);
            merchant = DatabaseHelper.getMerchantDao().load(merchantId);

            if (merchant == null)
            {
                // Finishes before setContentView, so the screen closes without ever showing its
                // layout.
                this.supportFinishAfterTransition();
                return;
            }
        }

        // Screen tracking happens only for the user's own wine search, not when browsing a
        // merchant.
        if(merchant == null)
            analytics.trackScreen("Android - My Wines - Search");

        searchDebouncer = new Debouncer(600L, new com.facebook.appevents.ml.a_2(this, 13));

        setContentView(R.layout.search_wines_layout);

        ViewModelHolder.getInstance();
        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(SearchWineViewModel.class);


        // Takes the root of the whole window hierarchy, not only the content frame; onResume
        // passes it to hideKeyboard and getContentView returns it.
        rootView = (ViewGroup) findViewById(android.R.id.content).getRootView();

        viewPager = (CustomViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);


        searchView = findViewById(R.id.searchView);

        suggestionType = SuggestionType.SEARCH_SUGGESTIONS_BASIC;
        // Here analysis is still the inherited field, because the local of the same name is
        // declared further down.
        var value = analysis.getString("text_search_explorer_suggestions");
        if (value != null) {
            // An empty string is treated like a missing value, so the mode stays basic.
            if (value.length() <= 0) {
                value = null;
            }

            if (value != null) {
                Locale US = Locale.US;
                // The comparison ignores case: "OFF" picks basic, and "Search_Suggestions_Partial"
                // picks partial; an unknown value leaves basic in place.
                String lowerCase = value.toLowerCase(US);
                if ("off".equals(lowerCase)) {
                    suggestionType = SuggestionType.SEARCH_SUGGESTIONS_BASIC;
                } else if ("search_suggestions_partial".equals(lowerCase)) {
                    suggestionType = SuggestionType.SEARCH_SUGGESTIONS_PARTIAL;
                } else if ("search_suggestions_partial_exact".equals(lowerCase)) {
                    suggestionType = SuggestionType.SEARCH_SUGGESTIONS_PARTIAL_EXACT;
                }
            }

        }
        var analysis = this.analysis;
        String variantGrowth = analysis.getString("search_dropdown_entries_explorer");
        suggestionVariant = SearchDropdown.SuggestionVariant.VARIANT_A;
        // Only an exact match counts: "popular_categories_short" keeps VARIANT_A,
        // "popular_categories_long" gives VARIANT_B, and anything else, null included, gives null.
        if (!"popular_categories_short".equals(variantGrowth)) {
            SearchDropdown.SuggestionVariant variant = SearchDropdown.SuggestionVariant.VARIANT_B;
            if ("popular_categories_long".equals(variantGrowth)) {
                suggestionVariant = variant;
            } else {
                suggestionVariant = null;
            }
        }

        // Only the partial modes preload explore data and change the IME action.
        if (suggestionType != SuggestionType.SEARCH_SUGGESTIONS_BASIC) {

            // This flag must be exactly "on" (case-sensitive), unlike the explorer-results flag
            // checked in onQueryTextSubmit.
            if ("on".equals(analysis.getString("use_facets_explore_suggestions"))) {

                var viewModel = this.viewModel;

                ArrayList<Integer> favs = new ArrayList<>();
                // The request is limited to a one-item list that holds the red wine type's number.
                favs.add(WineType.RED.number());

                // The language and currency are read from CoreApplication at call time, and the
                // reply goes to ExploreCallback with the view model.
                viewModel.api.explore(0, 20, null, favs, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, CoreApplication.getLanguage(), null,
                        null, null, GrapeFilter.VARIETAL, null, null, null, null, true, null, null, null, true, null,
                        CoreApplication.getCurrencyCode()
                ).subscribe(new ExploreCallback(viewModel));


                // The observer is bound to this activity's lifecycle, so it stops receiving
                // results once the activity is destroyed.
                viewModel.getResults().observe(this, new com.stripe.android.paymentsheet.d_2(this, 13));

            }


            // In the partial modes the keyboard shows a Done action, because submit in those modes
            // only tracks the query.
            TextView input = (EditText) searchView.findViewById(R.id.editText_input);
            if (input != null) {
                input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }

        }

        searchView.setShadow(false);
        searchView.setVoice(false);
        searchView.setVersion(1000);
        // The back-arrow image view is reused to show a search icon, centred without scaling up.
        ImageView searchIcon = searchView.findViewById(R.id.imageView_arrow_back);
        searchIcon.setImageResource(R.drawable.icon_search);
        searchIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Captured by queryListener, which shows it only while the field holds text.
        ImageView clearButton = searchView.findViewById(R.id.imageView_clear);
        progressContainer = findViewById(R.id.progressBarContainer);

        this.searchView.postDelayed(new androidx.activity.b_2(this, 19), 250L);

        // Only stored here; initToolbar attaches it to searchView, so initToolbar must run after
        // onCreate reaches this point, or it attaches null.
        queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText)
            {

                Objects.toString(viewPager.getAdapter());

                // Typing locks the tabs and paging, so a query stays tied to the page it was typed
                // on.
                tabLayout.setEnabled(false);

                viewPager.setPagingEnabled(false);
                // The current item indexes the three-slot array directly, so a page index above 2
                // would throw.
                tabQueries[viewPager.getCurrentItem()] = newText;
                // The clear button is hidden first and shown again only for non-empty text; for
                // example "" or null leaves it hidden.
                clearButton.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(newText)) {
                    clearButton.setVisibility(View.VISIBLE);
                }

                searchDebouncer.scheduleCallback(newText, false);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.f();
                // Every submit is tracked, even in modes that then return at once.
                analytics.track(Analytics.AnalyticsEvent.SEARCH_QUERY_ACTION, "query", query);
                // In the partial modes, submit does nothing more than tracking; results come only
                // from the debounced text changes.
                if (suggestionType != SuggestionType.SEARCH_SUGGESTIONS_BASIC)
                    return true;
                // Moves focus from the search field to the parent layout before the results are
                // refreshed.
                findViewById(R.id.parent_layout).requestFocus();

                // Matches "on" in any case; when it is on, the first page reapplies its filters
                // instead of using the debouncer.
                if ("on".equalsIgnoreCase(SearchWineActivity.this.analysis.getString("text_search_explorer_results"))) {
                    if (fragmentAdapter != null) {
                        // Expects page 0 to be a SearchAllFragment.
                        var all = fragmentAdapter.fragments.size() > 0 ? fragmentAdapter.fragments.get(0) : null;

                        ((SearchAllFragment) all).applyFilters();
                    }

                } else {
                    // Passes true, unlike typing, which passes false.
                    searchDebouncer.scheduleCallback(query, true);

                }

                return true;
            }
        };
        this.searchView.post(new androidx.appcompat.widget.a1_2(this, 22));
    }

    /**
     * Only forwards to resetLongPressedItems with the given view.
     */
    public void animateBackAllListViewItems(
            View allListViewItemsView
    )
    {
        this.resetLongPressedItems(allListViewItemsView);
    }

    @Override
    public void resetLongPressedItems(View currentSelectedView)
    {
        // The reset runs 100 ms later on handler, not inside this call.
        this.handler.postDelayed(new TaskRunnable(12, this, currentSelectedView), 100L);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // rootView is null when onCreate returned early for a missing merchant.
        if (this.rootView != null)
        {
            DateFormats.hideKeyboard(this, this.rootView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the friends page at index 2; any exception there, such as a
        // failed cast or a missing adapter, is caught, and the result then goes nowhere.
        try
        {
            ((FindFriendsFragment) this.fragmentAdapter.getItem(2)).onActivityResult(requestCode, resultCode, data);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void clearSearchQuery() {
        if(searchView != null)
        {
            // Setting an empty query triggers the change listener once it is attached, which
            // clears this page's slot and hides the clear button.
            searchView.setQuery("");
        }

    }

    @Override
    public String getCurrentQuery() {
        // Returns null for a page where nothing has been typed yet.
        return tabQueries[viewPager.getCurrentItem()];
    }

    @Override
    public ImageView getIconFirst() {
        return basicSwitcher;
    }

    @Override
    public ImageView getIconSecond() {
        return collapsedSwitcher;
    }

    @Override
    public ImageView getIconThird() {
        return fullSwitcher;
    }

    @Override
    public void onSuggestionSelected(String keyword, String suggestionType)
    {
        // Stores the suggestion type, not the keyword. It is reported later as "Suggestion Type"
        // in updateCounts.
        this.searchQuery = suggestionType;
        this.searchView.setQuery("" + keyword);
    }

    @Override
    public Facets getFacets() {
        return this.facets;
    }

    @Override
    public void showFilterGuide() {

        // Measures the container at exactly its parent's width with unlimited height, to get its
        // natural height.
        View view = this.filterContainer;
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int measuredHeight = view.getMeasuredHeight();
        // Height is set to 1 before the view is made visible, so the expand animation starts from
        // a collapsed view.
        view.getLayoutParams().height = 1;

        view.setVisibility(View.VISIBLE);

        Animation a = new ExpandAnimation(view, measuredHeight);

        // The duration in ms equals the height in dp: 240 px at density 2.0 gives 120 ms.
        a.setDuration((int) (measuredHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);

        // The guide shows only if it has not been dismissed before (persisted preference) and has
        // not already been queued on this instance.
        if (!preferences.getBoolean("filter_guide_dismissed", false) && showFilterGuide) {
            // load the layout
            View layout = getLayoutInflater().inflate(R.layout.search_guide_layout, null);

            // Tints the guide's background with the grapevine_bright color from the current theme.
            layout.findViewById(R.id.search_filter_guide).getBackground().setColorFilter(ResourcesCompat.getColor(getResources(), R.color.grapevine_bright, getTheme()), PorterDuff.Mode.SRC_ATOP);

            // A new layout is inflated on every call, but only the first one becomes the popup
            // content.
            if (guidePopup == null) {
                guidePopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                guidePopup.setOutsideTouchable(true);
                guidePopup.setTouchable(true);
                guidePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                guidePopup.setOnDismissListener(new FilterGuideDismissListener(this));
                guidePopup.setTouchInterceptor(new SearchPopupTouchListener(this));
            }

            // The guide is queued 500 ms later on basicSwitcher; if that icon is null, the guide
            // is never queued, but the flag below is still cleared.
            if (basicSwitcher != null) {
                basicSwitcher.postDelayed(new androidx.activity.g_2(this, 17), 500L);
            }

            showFilterGuide = false;
        }
    }

    @Override
    public void dismissGuide() {
        // Safe to call before the guide was ever built, because it checks for null first.
        if (guidePopup != null) {
            guidePopup.dismiss();
        }
    }

    /**
     * The tags carry the presentation, which setIconSelected reads back. This must run
     * before showFilterGuide, animateCollapseFilter or setIconSelected, which use these
     * fields.
     */
    @Override
    public void initPresentationSwitcher() {
        this.filterContainer = findViewById(R.id.searchPresentationSwitcher);
        this.basicSwitcher = (ImageView)this.filterContainer.findViewById(R.id.searchPresentationSwitcherBasic);
        this.collapsedSwitcher = (ImageView)this.filterContainer.findViewById(R.id.searchPresentationSwitcherCollapsed);
        this.fullSwitcher = (ImageView)this.filterContainer.findViewById(R.id.searchPresentationSwitcherFull);
        basicSwitcher.setTag(ScheduledTaskManager.ScheduledTaskItem.BASIC);
        collapsedSwitcher.setTag(ScheduledTaskManager.ScheduledTaskItem.COLLAPSED);
        fullSwitcher.setTag(ScheduledTaskManager.ScheduledTaskItem.FULL);
        basicSwitcher.setOnClickListener(new com.google.android.material.textfield.c_2(this, 12));
        collapsedSwitcher.setOnClickListener(new com.stripe.android.paymentsheet.ui.d_2(this, 15));
        fullSwitcher.setOnClickListener(new com.facebook.internal.j_2(this, 18));

    }

    @Override
    public void animateCollapseFilter() {
        View view = this.filterContainer;
        // Uses the height from the last measure pass, such as the one in showFilterGuide, without
        // measuring again; the duration uses the same dp formula.
        final var measuredHeight = view.getMeasuredHeight();
        var a = new CollapseAnimation(view, measuredHeight);
        a.setDuration((int) (measuredHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    @Override
    public void setIconSelected(ImageView menuIcon, boolean track) {

        // All three icons get the backdrop tint first, so exactly one ends up tinted smoke.
        tintBackdrop(basicSwitcher);
        tintBackdrop(collapsedSwitcher);
        tintBackdrop(fullSwitcher);

        // menuIcon is expected to be one of the three switcher icons.
        menuIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.smoke, getTheme()), PorterDuff.Mode.SRC_ATOP);
        if (track) {
            // The first page is expected to be a SearchAllSoltatorFragment.
            SearchAllFragment fragment = fragmentAdapter.fragments.size() > 0 ? (SearchAllSoltatorFragment) fragmentAdapter.fragments.get(0) : null;
            if (fragment != null) {
                // The tag comes from initPresentationSwitcher; the change is posted to the results
                // list and does not run in this call.
                var presentation = (ScheduledTaskManager.ScheduledTaskItem) menuIcon.getTag();
                fragment.resultsList.post(new RunnableDispatcher(16, fragment, presentation));
            }
        }
    }



    public void tintBackdrop(ImageView view)
    {
        // Tints the icon with the smoke_backdrop color, which marks it as unselected.
        view.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.smoke_backdrop, getTheme()), PorterDuff.Mode.SRC_ATOP);
    }


    @Override
    public ArrayList getPresentationViews() {
        return this.longPressedItems;
    }

    public void switchPresentation(ImageView button, ScheduledTaskManager.ScheduledTaskItem presentation)
    {
        // The order is track, then persist, then select; the presentation is stored by its
        // toString name under "presentation_type".
        this.analytics.track(Analytics.AnalyticsEvent.SEARCH_BUTTON_CHANGE_VIEW, "Current view", presentation);
        this.preferences.edit().putString("presentation_type", presentation.toString()).apply();
        // Passes true, so the first page is told about the new presentation as well as the icons
        // being re-tinted.
        this.setIconSelected(button, true);
    }

    @Override
    public void updateCounts(Integer totalResultsFound, Integer wordsInSearchString) {
        // Reads the count of the SEARCH_BUTTON_SEARCH event, but the event tracked below is
        // MY_WINES_BUTTON_SEARCH.
        var countSearchButton = analytics.getEventCount(Analytics.AnalyticsEvent.SEARCH_BUTTON_SEARCH);

        this.analytics.track(Analytics.AnalyticsEvent.MY_WINES_BUTTON_SEARCH,
                "range", "Soltator",
                "results_shown", totalResultsFound,
                "words_in_search_string", wordsInSearchString,
                "Event occurences", countSearchButton,
                "Suggestion Type", this.searchQuery);
    }

    @Override
    public void onBackPressed() {
        // Clears the search text after the default back handling.
        super.onBackPressed();
        searchView.setText("");
    }

    @Override
    public View getProgressBarContainer() {
        return  progressContainer;
    }

    @Override
    public Merchant getMerchant() {
        return this.merchant;
    }

    @Override
    public void onFriendsResult(JSONObject result, boolean error)
    {
        try
        {
            ((FindFriendsFragment) this.fragmentAdapter.getItem(2)).loadFacebookFriends(result, error);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public SearchView getSearchView()
    {
        return searchView;
    }

    @Override
    public String getSearchHint() {
        return null;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void track(String whatItIs, String howMuch) {
        analytics.track(Analytics.AnalyticsEvent.SEARCH_BUTTON_LEARN, "What it is", whatItIs, "How much", howMuch);
    }

    @Override
    public void showEmptyState() {
        // The empty state and the results state both hide the progress view; they differ only in
        // whether the filter container is shown.
        progressContainer.setVisibility(View.GONE);
        hideResults();
    }

    @Override
    public void hideResults() {
        if (filterContainer != null) {
            filterContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showResults() {
        progressContainer.setVisibility(View.GONE);
        if (filterContainer != null) {
            filterContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initToolbar() {
        // Attaches the listener built in onCreate, so typing has no effect before this runs.
        searchView.setOnQueryTextListener(queryListener);
        // The all-wines page, there in every mode (a merchant's too), sets up the toolbar: the
        // presentation switchers with it, before any results select one.
        initPresentationSwitcher();
    }
}
