/*
 * Lists the objects in state.items as padded text rows for a RecyclerView. The adapter reads that
 * list directly for both the row count and each row's text, and nameOf turns each item into its
 * label. Each row's click goes to an ActionClickListener built with kind 24, the row's holder and
 * this adapter; trackClick sends the matching analytics event.
 */
package explore;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import dalrorel.ActionClickListener;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineType;

import java.util.ArrayList;
import java.util.List;

/**
 * Popular categories to explore (wine types, grapes, styles, countries, regions), one row each;
 * a tap starts a search with that one filter and is tracked with its kind and row
 * ({@link ActionClickListener} 24).
 */
public class ExploreFiltersAdapter extends RecyclerView.Adapter<ExploreFiltersAdapter.ViewHolder> {

    /** The categories shown, in order. */
    public static final class State {
        public final List<Object> items = new ArrayList<>();
    }

    /**
     * This is the adapter's only data. After changing state.items, call one of RecyclerView's
     * notify methods so the rows match the list.
     */
    public final State state = new State();

    /**
     * For example, trackClick(2, "grape") sends EXPLORE_BUTTON_FIND_WINES with Type "grape" and
     * Position 2, using the position exactly as given.
     */
    public final void trackClick(int position, String type) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.EXPLORE_BUTTON_FIND_WINES, "Type", type, "Position", position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Converts 16dp to pixels and rounds it; at a density of 2.0 this gives 32 px on every
        // side.
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        ViewHolder holder = new ViewHolder(row);
        // The listener is attached once, when the row is created, and gets the holder rather than
        // a position: a position fixed here would go stale as the row is recycled for other items.
        row.setOnClickListener(new ActionClickListener(24, holder, this));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(nameOf(state.items.get(position)));
    }

    /** The category's name as stored; other items show as themselves. */
    public static String nameOf(Object item) {
        if (item instanceof WineType) return ((WineType) item).getName();
        if (item instanceof Grape) return ((Grape) item).getName();
        if (item instanceof WineStyle) return ((WineStyle) item).getName();
        if (item instanceof Country) return ((Country) item).getName();
        if (item instanceof Region) return ((Region) item).getName();
        // Any other object falls back to String.valueOf, so a null item shows as "null".
        return String.valueOf(item);
    }

    @Override
    public int getItemCount() {
        return state.items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
