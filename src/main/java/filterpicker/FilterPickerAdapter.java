package filterpicker;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import filters.SearchFilter;
import filters.SortKind;

import java.util.List;
import java.util.Locale;

/**
 * The row of filter bubbles above a wine list. Tapping a bubble turns its filter on or off and
 * tells the listener.
 */
public class FilterPickerAdapter extends RecyclerView.Adapter<FilterPickerAdapter.BubbleHolder> {

    /** The screen that shows the bubbles and the sort and filter bar. */
    public interface Listener {
        void onFilterSelected(SearchFilter filter);

        void onFiltersUpdated(List<SearchFilter> filters);

        void updateSortAndFilterVisibility();

        void hideSortAndFilterIfEmpty();
    }

    public final Context context;
    public final List<SearchFilter> filters;
    public final Listener listener;

    public FilterPickerAdapter(Context context, List<SearchFilter> filters, Listener listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
    }

    /** The text of a bubble: a country's name in the app's language, else the value itself. */
    public static String getSearchFilterName(SearchFilter filter, Resources resources) {
        if (filter.type == SortKind.COUNTRY) {
            return new Locale("", filter.value).getDisplayCountry(resources.getConfiguration().locale);
        }
        return filter.value;
    }

    @Override
    public BubbleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckedTextView view = new CheckedTextView(context);
        return new BubbleHolder(view);
    }

    @Override
    public void onBindViewHolder(BubbleHolder holder, int position) {
        SearchFilter filter = filters.get(position);
        holder.bubble.setText(getSearchFilterName(filter, context.getResources()));
        holder.bubble.setChecked(filter.active);
        holder.bubble.setOnClickListener(view -> {
            SearchFilter changed = new SearchFilter(filter.type, filter.value, !filter.active);
            listener.onFilterSelected(changed);
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public static final class BubbleHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView bubble;

        public BubbleHolder(CheckedTextView bubble) {
            super(bubble);
            this.bubble = bubble;
        }
    }
}
