package app.dalrorel;

import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks4.ClickHandler;

/** A list of filters of which at most one is selected; the listener hears each change. */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    /** The filters, one row each in declaration order. */
    public enum Filter {
    }

    public interface Listener {
        void onFilterSelected(Filter filter);
    }

    public final Listener listener;
    public Filter selectedFilter;

    public FilterAdapter(Listener listener) {
        this.listener = listener;
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView view;

        public FilterViewHolder(CheckedTextView view) {
            super(view);
            this.view = view;
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(new CheckedTextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        bindFilter(holder, Filter.values()[position]);
        holder.itemView.setOnClickListener(new ClickHandler(3, this, holder));
    }

    @Override
    public int getItemCount() {
        return Filter.values().length;
    }

    /** Shows the filter on the row, checked when it is the selected one. */
    public void bindFilter(FilterViewHolder holder, Filter filter) {
        holder.view.setText(filter.name());
        holder.view.setChecked(filter == selectedFilter);
    }
}
