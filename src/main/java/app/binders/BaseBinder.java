package app.binders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dalrorel.AdapterHost;

/**
 * A section whose rows all use one holder type K.
 */
public abstract class BaseBinder<K extends RecyclerView.ViewHolder> extends ItemBinder {

    protected BaseBinder(AdapterHost host) {
        super(host);
    }

    @Override
    public abstract K onCreateViewHolder(ViewGroup parent);

    /** Fills the holder of the section's row at position. */
    public abstract void onBind(K holder, int position);

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBind((K) holder, position);
    }
}
