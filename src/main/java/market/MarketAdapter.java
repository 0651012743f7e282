package market;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import app.binders.BaseBinder;
import app.dalrorel.AdapterHost;
import loading.LoadCallback;

/**
 * A section of the market list that loads its content off the main thread before it shows.
 */
public abstract class MarketAdapter<K extends RecyclerView.ViewHolder> extends BaseBinder<K> {
    /** Told when the load ends. */
    public LoadCallback callback;

    /** Whether this section is the card that closes the market feed. */
    public boolean lastCardAdapter;

    protected MarketAdapter(AdapterHost host) {
        super(host);
    }

    /** Blocking: loads the section's content and tells the callback how the load ended. */
    public abstract void loadData(LoadCallback callback) throws IOException;

    public final void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /** Where the section stands in the market list, as tracked ("Position of the band"). */
    public final int getTrackingType() {
        return sectionAdapter.getSectionStart(this);
    }

    /**
     * Called with the rows first to last that came into view; a section of priced wines applies
     * the prices it knows (from prices when given) and fetches the others. Others do nothing.
     */
    public void trackVisibleRange(int first, int last, LongSparseArray prices) {
    }
}
