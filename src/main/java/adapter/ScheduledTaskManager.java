package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import app.core.LoginSession;
import app.search.SearchMode;
import items.SearchItem;
import suggestions.SuggestionItem;
import search.SuggestionToggle;

/** The search results list. */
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

    static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(TextView view) {
            super(view);
        }
    }

    public final List<SearchItem> items;
    public String query;
    public PagingState pagingState = new PagingState();
    public final ScheduledTaskItem presentation;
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

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(new TextView(activity));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        SearchItem item = items.get(position);
        TextView view = (TextView) holder.itemView;
        if (item instanceof SuggestionItem) {
            SuggestionItem suggestion = (SuggestionItem) item;
            view.setText(suggestion.suggestion.wine != null ? suggestion.suggestion.wine.getName() : null);
            view.setOnClickListener(suggestion.action != null ? v -> suggestion.action.run() : null);
        } else {
            view.setText(null);
            view.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
