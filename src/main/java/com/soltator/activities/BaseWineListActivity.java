/*
 * Base activity for wine list screens, which subclasses complete by supplying a list key, a title
 * and a search flag. They may also override the initial sort, the empty layout, the default wine
 * type and extra setup. onCreate must run first, because it builds the view model from the list
 * key and default wine type, finds the list fragment and assigns every view field the other
 * methods use. Sort and filter choices come back through onActivityResult, and tapping a filter
 * bubble goes through onFilterSelected. Both paths update the shared view model, and bubble taps
 * then make the fragment reload its wines.
 */
package com.soltator.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import callbacks.JsonResultListener;
import collections.CollectionUtils;
import androidx.core.view.ViewCompat;
import app.dispatch.CallbackDispatcher;
import filterpicker.FilterPickerAdapter;
import filters.SearchFilter;
import app.wine.helpers.AppHelpers;
import app.support.Debouncer;
import filters.SortKind;
import ui.LayoutRefresher;
import viewmodel.WineListViewModel;
import viewmodel.WineListViewModelFactory;
import sorting.SortType;
import winelist.WineCategory;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.fragments.BaseWineListFragment;
import com.soltator.views.ViewUtils;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

import soltator.web.app.R;

@SuppressLint("Registered")

public abstract class BaseWineListActivity extends BaseFragmentActivity implements FilterPickerAdapter.Listener, JsonResultListener {

	public SearchView searchView;
	public static final int DEFAULT_INDEX = 0;
	public String searchQuery = null;
	public WineListViewModel viewModel;
	public TextView sortAndFilterText;
	public View divider;
	public FilterPickerAdapter filterAdapter;
	public SoltatorSwipeRefreshLayout swipeRefreshLayout;
	public ViewGroup sortAndFilterContainer;
	public RecyclerView filterPicker;
	public Debouncer searchDebouncer;
	/**
	 * Read only by updateSortAndFilterVisibility; with the default true the container is shown.
	 */
	public boolean showSortAndFilter = true;

	public abstract String getListKey();

	public abstract String getListTitle();

	public abstract boolean shouldShowSearch();

	public ViewGroup rootView;

	/**
	 * When false, setActionBarTitle does nothing.
	 */
	public boolean actionBarTitleEnabled = true;

	public BaseWineListFragment fragment;

	// SQL condition that keeps only the latest review, or else the latest user vintage, of each wine
	public static String getLatestVintageFilter() {
		// The string begins with " AND", so it must be appended after an existing WHERE condition.
		// The query must alias the user vintage table as UV and join a row LATEST with
		// latest_review_id and latest_user_vintage. For example, when LATEST.latest_review_id is
		// null, only the UV row whose id equals latest_user_vintage is kept.
		return " AND ((UV." + UserVintageDao.Properties.Review_id.columnName + " IS NOT NULL AND  UV." + UserVintageDao.Properties.Review_id.columnName + " = LATEST.latest_review_id) OR ( LATEST.latest_review_id IS NULL AND UV." + UserVintageDao.Properties.Id.columnName + " = LATEST.latest_user_vintage))";
	}

	public String getInitialSort() {
		// onCreate copies this onto the fragment adapter's initialSort; the empty string is the
		// default.
		return "";
	}

	public int getEmptyLayoutResId() {
		// onCreate inflates this layout into the fragment's empty view.
		return R.layout.no_wines_my_wines;
	}

	/**
	 * Called in onCreate right after viewModel is set, but before the fragment and view fields are
	 * assigned, so overrides may use viewModel but not those fields.
	 */
	public void initAdditionalState() {
	}

	public WineCategory getDefaultWineType() {
		// Passed to the view model factory in onCreate.
		return WineCategory.ALL_WINES;
	}

	public void setActionBarTitle(String title) {
		if (actionBarTitleEnabled) {
			ActionBar supportActionBar = getSupportActionBar();
			if (supportActionBar != null) {
				supportActionBar.setTitle(title);
			}
		}
	}

	public final void updateFilterPickerVisibility() {
		// The picker and its divider are shown or hidden together, and shown only when at least
		// one filter is active.
		if (!viewModel.getActiveFilters().isEmpty()) {
			filterPicker.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			return;
		}
		filterPicker.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
	}

	@Override
	public final void updateSortAndFilterVisibility() {
		if (showSortAndFilter) {
			sortAndFilterContainer.setVisibility(View.VISIBLE);
		} else {
			sortAndFilterContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public final void hideSortAndFilterIfEmpty() {
		// This only hides the container, when there are no active filters and the query is null or
		// empty; it never makes it visible again.
		if (viewModel.getActiveFilters().isEmpty() && TextUtils.isEmpty(searchQuery)) {
			sortAndFilterContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only an OK result for request code 700 is handled here; every other result goes only to
		// super.
		if (resultCode == Activity.RESULT_OK && requestCode == 700) {
			if (intent.hasExtra("blended")) {
				// Copied onto the fragment adapter so the rows use the same blended setting as the
				// view model.
				viewModel.blended = intent.getBooleanExtra("blended", true);
				fragment.adapter.showBlended = viewModel.blended;
			}
			try {
				// If the extra is not a HashMap, the cast throws and an empty selection is applied
				// instead.
				viewModel.applySelection((HashMap) intent.getSerializableExtra("selection"));
			} catch (ClassCastException unused) {
				viewModel.applySelection(new HashMap<>());
			}
			if (viewModel.selection.containsKey(SortKind.SORT)) {
				try {
					SortType sortType = viewModel.getSortType();
					String listKey = getListKey();
					// The sort ordinal is stored under "wine_list_sort_type" plus the list key, so
					// each list keeps its own sort. Any exception here is swallowed, so the
					// tracking below still runs.
					CoreApplication.instance.getPreferences().edit().putInt("wine_list_sort_type" + listKey, sortType.ordinal()).apply();
				} catch (Exception unused2) {
				}
			}
			WineListViewModel wineListViewModel = viewModel;
			Resources resources = getResources();
			Iterable iterable = wineListViewModel.getActiveFilters();
			// Filter names with whitespace replaced by underscores, for tracking
			ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
			for (SearchFilter filter : (Iterable<SearchFilter>) iterable) {
				String filterName = FilterPickerAdapter.getSearchFilterName(filter, resources);
				Pattern whitespace = Pattern.compile("\\s+");
				// For example, "Red  wine" becomes "Red_wine".
				String replaceAll = whitespace.matcher(filterName).replaceAll("_");
				arrayList.add(replaceAll);
			}
			// Filters is sent as the list's string form, such as "[Red_wine, France]".
			tracker.track(Analytics.AnalyticsEvent.WINE_LIST_SCREEN_SHOW,
				"List", getListKey(),
				"Sorting", viewModel.getSortType().trackingName,
				"Filters", arrayList.toString(),
				"Number of filters", viewModel.getActiveFilters().size()
			);
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.new_wine_list);
		// Kept for onResume, which refreshes the layout from this root.
		ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content).getRootView();
		this.rootView = viewGroup;
		WineListViewModelFactory wineListViewModelFactory = new WineListViewModelFactory(getResources(), CoreApplication.getUserId(), getListKey(), getDefaultWineType());
		// The provider is scoped to this activity, so the view model it returns outlives
		// configuration changes.
		this.viewModel = new ViewModelProvider(this, wineListViewModelFactory).get(WineListViewModel.class);
		initAdditionalState();
		ViewCompat.setTransitionName(findViewById(R.id.fab), "FAB");
		if (getSupportActionBar() != null) {
			ActionBar supportActionBar = getSupportActionBar();
			supportActionBar.setDisplayHomeAsUpEnabled(true);
			supportActionBar.setHomeButtonEnabled(true);
			ViewUtils.setActionBarTypeface(this);
		}
		// The layout must contain this fragment and it must be a BaseWineListFragment, or the cast
		// or the adapter access fails.
		BaseWineListFragment wineListFragment = (BaseWineListFragment) getSupportFragmentManager().findFragmentById(R.id.wine_list_fragment);
		this.fragment = wineListFragment;
		wineListFragment.adapter.initialSort = getInitialSort();
		this.fragment.adapter.listTitle = getListTitle();
		BaseWineListFragment wineListFragment2 = this.fragment;
		// Because attachToRoot is true, the empty layout is added as a child of the fragment's
		// emptyView.
		LayoutInflater.from(wineListFragment2.getContext()).inflate(getEmptyLayoutResId(), wineListFragment2.emptyView, true);
		this.searchQuery = null;
		// Search text is handed to this debouncer with a 600 ms delay; typing schedules it with
		// false and submitting schedules it with true.
		Debouncer debouncer = new Debouncer(600L, new com.facebook.e_2(this, 15));
		this.searchDebouncer = debouncer;
		this.sortAndFilterContainer = (ViewGroup) findViewById(R.id.sort_and_filter_container);
		this.sortAndFilterText = (TextView) findViewById(R.id.sort_and_filter);
		this.divider = findViewById(R.id.divider);
		this.filterPicker = (RecyclerView) findViewById(R.id.filter_picker);
		this.swipeRefreshLayout = (SoltatorSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		// The adapter starts with an empty list. This activity is its listener, so bubble taps
		// arrive in onFilterSelected.
		FilterPickerAdapter pickerAdapter = new FilterPickerAdapter(this, new ArrayList<>(), this);
		this.filterAdapter = pickerAdapter;
		this.filterPicker.setAdapter(pickerAdapter);
		// Sets the picker's starting visibility from the filters that are already active.
		updateFilterPickerVisibility();
		swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 16));
		sortAndFilterText.setOnClickListener(new com.facebook.d_2(this, 7));
		// Both observers are bound to this activity's lifecycle.
		viewModel.listState.observe(this, new com.stripe.android.payments.paymentlauncher.a_2(this, 7));
		viewModel.filterBubbles.observe(this, new com.stripe.android.paymentsheet.d_2(this, 7));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.options_menu, menu);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		MenuItem findItem = menu.findItem(R.id.search_action);
		this.searchView = (SearchView) findItem.getActionView();
		((SearchView.SearchAutoComplete) this.searchView.findViewById(com.facebook.R.id.search_src_text)).setTextColor(getResources().getColor(R.color.glass_bright_247));
		this.searchView.setQueryHint(getString(R.string.search_for_it));
		this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		// With iconifiedByDefault false, the search field stays expanded rather than collapsing to
		// an icon.
		this.searchView.setIconifiedByDefault(false);
		this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public final boolean onQueryTextChange(String newText) {
				// The query is stored at once, so hideSortAndFilterIfEmpty sees it before the
				// debounced callback runs.
				BaseWineListActivity.this.searchQuery = newText;
				BaseWineListActivity.this.searchDebouncer.scheduleCallback(newText, false);
				return true;
			}

			@Override
			public final boolean onQueryTextSubmit(String query) {
				BaseWineListActivity.this.searchQuery = query;
				BaseWineListActivity.this.searchDebouncer.scheduleCallback(query, true);
				// Clearing focus after a submit takes focus off the search field.
				BaseWineListActivity.this.searchView.clearFocus();
				return true;
			}
		});
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Any item other than the search action is passed to super.
		if (menuItem.getItemId() != R.id.search_action) {
			return super.onOptionsItemSelected(menuItem);
		}
		onSearchRequested();
		this.searchView.requestFocus();
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		ViewGroup viewGroup = this.rootView;
		// rootView stays null until onCreate has assigned it.
		if (viewGroup != null) {
			LayoutRefresher.refresh(viewGroup);
		}
	}


	@Override
	public final void onFilterSelected(SearchFilter filter) {

		WineListViewModel wineListViewModel = this.viewModel;
		boolean updated = false;

		// Looks for the first bubble with the same type and an equal value; Objects.equals also
		// matches two null values.
		List<SearchFilter> list = wineListViewModel.filterBubbles.getValue();
		if (list != null) {
			SearchFilter declaredFilter = null;
			Iterator<SearchFilter> it = list.iterator();
			while (it.hasNext()) {
				SearchFilter next = it.next();
				if ((filter.type == next.type && Objects.equals(filter.value, next.value))) {
					declaredFilter = next;
					break;
				}
			}
			SearchFilter matchingFilter = declaredFilter;
			if (matchingFilter != null) {
				// The matching bubble is changed in place. notifyValueChanged then re-emits
				// filterBubbles, so observers see the changed list.
				matchingFilter.active = filter.active;
				AppHelpers.notifyValueChanged(wineListViewModel.filterBubbles);
				updated = true;
			} else {
				updated = false;
			}
		}
		// The tap is tracked only when a matching bubble was found, but the fragment reloads its
		// wines either way.
		if (updated) {
			tracker.track(Analytics.AnalyticsEvent.WINE_LIST_BUTTON_SORT_AND_FILTER,
				"List", getListKey(),
				"Action", filter.active ? "Bubble-activate" : "Bubble-deactivate",
				"Filter", FilterPickerAdapter.getSearchFilterName(filter, getResources())
			);
		}
		this.fragment.refreshWines();
	}

	@Override
	public final void onFiltersUpdated(List<SearchFilter> list) {
	}

	@Override
	public final void onJsonResult(JSONObject jSONObject, boolean z11) {
	}
}
