package summary;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

/**
 * The highlights tab of a wine's summary card: one page listing the highlights. Its rows exist
 * once the page is created; until then the highlights are only stored.
 */
public final class HighlightsSection extends ItemBinder {
    public final FragmentActivity activity;
    public List highlights;
    /** The page's rows, null until the page is created. */
    public HighlightsItems items;

    public HighlightsSection(FragmentActivity activity, AdapterHost adapter) {
        super(adapter);
        this.activity = activity;
    }

    /** Redraws the page's rows after the highlights changed. */
    public void notifyContentChanged() {
        items.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        items = new HighlightsItems(activity, highlights);
        RecyclerView page = new RecyclerView(activity);
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.setLayoutManager(new LinearLayoutManager(activity));
        page.setAdapter(items);
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
