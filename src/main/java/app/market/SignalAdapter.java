/*
 * Shows each signal in items as a plain TextView row holding the name of its type, or empty text
 * when the type is null.
 */
package app.market;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import signals.Signal;

/**
 * The rows of the user's signals, one per signal, each showing its kind.
 */
public final class SignalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callers fill this list directly and must notify the adapter after changing it, since the
     * adapter keeps no other copy.
     */
    public final List<Signal> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Signal signal = items.get(position);
        ((TextView) holder.itemView).setText(signal.type != null ? signal.type.name() : "");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
