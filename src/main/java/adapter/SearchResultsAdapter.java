package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.LoginSession;
import suggestions.SuggestionItem;

/**
 * The search results already held by the search page, shown again as they are: one row per
 * result with its wine's name; a tapped suggestion runs its action.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Object> items = new ArrayList<>();
    /** The search page's listener the list was made with. */
    public final Object listener;
    public final LoginSession session;

    public SearchResultsAdapter(List<?> items, Object listener, LoginSession session) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.listener = listener;
        this.session = session;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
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
