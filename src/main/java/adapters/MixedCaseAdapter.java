/*
 * Shows the public items list, which callers fill with Item values; nothing here notifies the list
 * when it changes. Each line is inflated from item_mixed_case_line and bound with the wine's name,
 * its quantity inserted into the mixed_case_quantity string, and its price. The price is formatted
 * by PriceFormatter with a Currency looked up from the item's code.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import pricing.PriceFormatter;

/**
 * The lines of a mixed-case summary: each wine with its bottle count and unit price.
 */
public final class MixedCaseAdapter extends RecyclerView.Adapter<MixedCaseAdapter.LineHolder> {
    public final List<Item> items = new ArrayList<>();

    @Override
    public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mixed_case_line, parent, false));
    }

    @Override
    public void onBindViewHolder(LineHolder holder, int position) {
        Item item = items.get(position);
        holder.name.setText(item.name);
        // The quantity is the format argument of the mixed_case_quantity string.
        holder.quantity.setText(holder.itemView.getContext().getString(R.string.mixed_case_quantity, item.quantity));
        Currency currency = null;
        try {
            // Currency.getInstance throws IllegalArgumentException for a code it doesn't know. The
            // catch leaves currency null, so an unknown code is formatted just like a missing one.
            currency = item.currency == null ? null : Currency.getInstance(item.currency);
        } catch (IllegalArgumentException ignored) {
        }
        holder.price.setText(PriceFormatter.formatPrice(item.amount, currency));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One wine of the case. */
    public static final class Item {
        public final String name;
        public final int quantity;
        public final float amount;
        public final String currency;

        public Item(String name, int quantity, float amount, String currency) {
            this.name = name;
            this.quantity = quantity;
            this.amount = amount;
            this.currency = currency;
        }
    }

    /** The views of one line. */
    public static final class LineHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView quantity;
        public final TextView price;

        public LineHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder, not on every bind.
            name = itemView.findViewById(R.id.line_name);
            quantity = itemView.findViewById(R.id.line_quantity);
            price = itemView.findViewById(R.id.line_price);
        }
    }
}
