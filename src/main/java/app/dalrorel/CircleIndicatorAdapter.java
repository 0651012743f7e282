/*
 * Draws one dot per page; rows differ only in their drawable, picked at bind time by comparing the
 * row's position with selectedPosition.
 */
package app.dalrorel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of page dots: itemCount dots, the one at selectedPosition drawn as selected. Each dot is
 * the item layout, an ImageView.
 */
public final class CircleIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int itemLayout;
    public final int selectedDrawable;
    public final int defaultDrawable;
    /**
     * Fixed when the adapter is made, so the number of dots never changes afterwards.
     */
    public final int itemCount;
    /**
     * A plain field: changing it redraws nothing until the rows are bound again.
     */
    public int selectedPosition;

    public CircleIndicatorAdapter(int itemLayout, int selectedDrawable, int defaultDrawable, int itemCount) {
        this.itemLayout = itemLayout;
        this.selectedDrawable = selectedDrawable;
        this.defaultDrawable = defaultDrawable;
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; binding reads only
        // itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * With four dots and selectedPosition 2, row 2 gets selectedDrawable and rows 0, 1 and 3 get
     * defaultDrawable; the cast needs itemLayout's root to be an ImageView.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(position == selectedPosition ? selectedDrawable : defaultDrawable);
    }
}
