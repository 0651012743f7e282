package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import analytics.Analytics;
import app.core.LoginSession;
import app.search.SearchMode;
import items.SearchItem;
import searchresults.SearchFilterState;
import suggestions.SuggestionItem;
import search.SuggestionToggle;

/** The search results list; a tapped wine opens its wine page. */
public class ScheduledTaskManager extends RecyclerView.Adapter<ScheduledTaskManager.RowHolder> implements SuggestionToggle.Listener {

    /** How the results are shown: the presentation switcher's three icons, in order. */
    public enum ScheduledTaskItem {
        BASIC,
        COLLAPSED,
        FULL
    }

    /** The search page the list belongs to: told to apply its filters. */
    public interface Listener {
        void applyFilters();
    }

    /** Whether more pages are fetched as the list scrolls; off once a later page came back empty. */
    public static final class Scheduler {
        public boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** The loading row at the end of the list. */
    public static final class Footer {
        public boolean loading;

        public void setLoading(boolean loading) {
            this.loading = loading;
        }
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(TextView view) {
            super(view);
        }
    }

    /** The loading row under the results, shown while a page loads. */
    public final LoadingIndicator loadingIndicator = new LoadingIndicator();
    /** The text the shown results are narrowed to; null shows them all. */
    public String filter;
    /** How the results are shown since the last switch; null while as first set (presentation). */
    public ScheduledTaskItem switchedPresentation;

    /** Whether the loading row shows. */
    public static final class LoadingIndicator {
        public boolean visible;

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    public final List<SearchItem> items;
    public String query;
    public PagingState pagingState = new PagingState();
    public final Scheduler scheduler = new Scheduler();
    /** The filter band above the results, when the search shows one. */
    public SearchFilterState filterState;
    public final Footer footer = new Footer();
    /** The rows shown, as last submitted. */
    public final List<Object> sections = new ArrayList<>();
    public ScheduledTaskItem presentation;
    public final boolean merchantSearch;
    public final Listener listener;
    public final SearchMode searchMode;
    public final LoginSession session;
    private final AppCompatActivity activity;
    public Long merchantId;
    public boolean filtered;
    public String filterQuery;
    public List wineTypeIds;
    public List regionIds;
    public List grapeIds;
    public List countryCodes;
    public List facetIds;
    public final Analytics analytics = Analytics.getInstance();
    // The suggestion rows as last shown: all of them or folded, for the query, category, filters
    // and results they came from, at their position in the list, from their source.
    public boolean suggestionsExpanded;
    public String category;
    public List filters;
    public List results;
    public int position;
    public String source;

    public ScheduledTaskManager(AppCompatActivity activity, List<SearchItem> items, String query,
            ScheduledTaskItem presentation, boolean merchantSearch, Listener listener,
            SearchMode searchMode, LoginSession session) {
        this.activity = activity;
        this.items = items != null ? items : new ArrayList<>();
        this.query = query;
        this.presentation = presentation;
        this.merchantSearch = merchantSearch;
        this.listener = listener;
        this.searchMode = searchMode;
        this.session = session;
        pagingState.query = query;
    }

    /** Shows the suggestion rows, all of them or folded, and redraws the list. */
    public void showSuggestions(boolean expanded, String query, String category, List filters, List results,
            int position, String source) {
        this.suggestionsExpanded = expanded;
        this.query = query;
        this.category = category;
        this.filters = filters;
        this.results = results;
        this.position = position;
        this.source = source;
        notifyDataSetChanged();
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setFilters(boolean filtered, String query, List wineTypeIds, List regionIds, List grapeIds,
            List countryCodes, List facetIds) {
        this.filtered = filtered;
        this.filterQuery = query;
        this.wineTypeIds = wineTypeIds;
        this.regionIds = regionIds;
        this.grapeIds = grapeIds;
        this.countryCodes = countryCodes;
        this.facetIds = facetIds;
    }

    /** Narrows the shown results to filter; with notify the rows are redrawn. */
    public void applyFilter(String filter, boolean notify) {
        this.filter = filter;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /** Shows the given rows; the list is redrawn when notify is set. */
    public void submit(List<?> rows, boolean notify) {
        if (rows != sections) {
            sections.clear();
            sections.addAll(rows);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /** Shows the results as presentation; with animate the rows change in place, else all are redrawn. */
    public void dispatch(ScheduledTaskItem presentation, boolean animate) {
        this.switchedPresentation = presentation;
        if (animate) {
            notifyItemRangeChanged(0, getItemCount());
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(new TextView(activity));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        SearchItem item = shown().get(position);
        TextView view = (TextView) holder.itemView;
        if (item instanceof SuggestionItem) {
            SuggestionItem suggestion = (SuggestionItem) item;
            view.setText(suggestion.suggestion.wine != null ? suggestion.suggestion.wine.getName() : null);
            view.setOnClickListener(v -> open(suggestion));
        } else {
            view.setText(null);
            view.setOnClickListener(null);
        }
    }

    /** A tapped suggestion runs its action, then opens the wine page of the wine's first vintage. */
    private void open(SuggestionItem suggestion) {
        if (suggestion.action != null) {
            suggestion.action.run();
        }
        java.util.List<com.soltator.restmanager.vivinomodels.VintageBackend> vintages = suggestion.suggestion.wine != null ? suggestion.suggestion.wine.vintages : null;
        if (vintages != null && !vintages.isEmpty()) {
            activity.startActivity(new android.content.Intent(activity, com.soltator.activities.VintageDetailsActivity.class).putExtra("VINTAGE_ID", (long) vintages.get(0).getId()));
        }
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    /** The results narrowed to filter by wine name; all of them while no filter is set. */
    private List<SearchItem> shown() {
        if (filter == null || filter.isEmpty()) {
            return items;
        }
        String wanted = filter.toLowerCase(Locale.ROOT);
        List<SearchItem> shown = new ArrayList<>();
        for (SearchItem item : items) {
            if (item instanceof SuggestionItem && ((SuggestionItem) item).suggestion.wine != null) {
                String name = ((SuggestionItem) item).suggestion.wine.getName();
                if (name != null && name.toLowerCase(Locale.ROOT).contains(wanted)) {
                    shown.add(item);
                }
            }
        }
        return shown;
    }
}
