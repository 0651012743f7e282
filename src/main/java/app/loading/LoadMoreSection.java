package app.loading;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.binders.ItemBinder;
import app.dalrorel.AdapterHost;

/**
 * The row under a list that loads more of it; pending is set while a load is asked for and not yet
 * shown.
 */
public final class LoadMoreSection extends ItemBinder {
    public final AtomicBoolean pending = new AtomicBoolean();

    public LoadMoreSection(AdapterHost host) {
        super(host);
    }

    /** Rebinds this section's row at position. */
    public void refresh(int position) {
        sectionAdapter.notifyItemChanged(sectionAdapter.getSectionStart(this) + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
