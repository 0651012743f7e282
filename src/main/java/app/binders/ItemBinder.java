package app.binders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrorel.AdapterHost;

/**
 * One section of an {@link AdapterHost}: it creates and binds the holders of its own rows, which
 * the host places one section after another.
 */
public abstract class ItemBinder {
    protected final AdapterHost sectionAdapter;

    protected ItemBinder(AdapterHost host) {
        this.sectionAdapter = host;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /** False hides the section: it then has no rows. */
    public boolean visible = true;

    /** One row while visible, unless the section says otherwise. */
    public int getItemCount() {
        return visible ? 1 : 0;
    }

    /** Rebinds the rows so changed data is shown. */
    public void refresh() {
        sectionAdapter.notifyDataSetChanged();
    }

    /** Tells the host that this section has a new row at the given position. */
    public final void notifyInserted(int position) {
        sectionAdapter.notifyItemInserted(sectionAdapter.getSectionStart(this) + position);
    }

    /** Tells the host that this section's row at the given position is gone. */
    public final void notifyRemoved(int position) {
        sectionAdapter.notifyItemRemoved(sectionAdapter.getSectionStart(this) + position);
    }
}
