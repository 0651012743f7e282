/*
 * Renders a single row showing how many wines an order contains, using a count fixed when the
 * section is created.
 */
package app.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import app.binders.ItemBinder;

public final class OrderHistoryCountAdapter extends ItemBinder {
    public final int count;

    public OrderHistoryCountAdapter(BuyAgainListPresenter owner, int itemsCount) {
        super(owner);
        count = itemsCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountViewHolder viewHolder = (CountViewHolder) holder;
        // count is passed twice, once to pick the plural form and once as the format argument, so
        // 1 selects the singular form and 3 the plural form filled with 3.
        viewHolder.countText.setText(holder.itemView.getContext()
                .getResources()
                .getQuantityString(R.plurals.wines_count, count, count));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_history_count_item, parent, false);
        return new CountViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the count, including zero.
        return 1;
    }

    public final class CountViewHolder extends RecyclerView.ViewHolder {
        public TextView countText;

        public CountViewHolder(View view) {
            super(view);
            countText = view.findViewById(R.id.order_history_wine_count);
        }
    }
}
