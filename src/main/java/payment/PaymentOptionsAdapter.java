package payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

/**
 * The payment options of the order summary, one choosable row each, and the footer note. The
 * first option is chosen until the user picks another.
 */
public final class PaymentOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The rows: payment options and the footer. */
    public final List<Object> items = new ArrayList<>();
    public final Listener listener;
    public long cartId;
    /** The option the user picked, or null while none was picked. */
    public PaymentOption picked;

    /** Told when the user picks an option. */
    public interface Listener {
        void onPaymentOptionSelected(PaymentOption paymentOption, boolean byUser);
    }

    public PaymentOptionsAdapter(Listener listener) {
        this.listener = listener;
    }

    /** The picked option, else the first one in the list; null when there is none. */
    public PaymentOption getCurrentOption() {
        if (picked != null && items.contains(picked)) {
            return picked;
        }
        for (Object item : items) {
            if (item instanceof PaymentOption) {
                return (PaymentOption) item;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckedTextView row = (CheckedTextView) holder.itemView;
        Object item = items.get(position);
        if (item instanceof PaymentOption) {
            PaymentOption option = (PaymentOption) item;
            row.setText(option.titleRes);
            row.setChecked(option == getCurrentOption());
            row.setCheckMarkDrawable(android.R.drawable.btn_radio);
            row.setOnClickListener(v -> {
                picked = option;
                notifyDataSetChanged();
                listener.onPaymentOptionSelected(option, true);
            });
        } else {
            row.setText(R.string.payments_are_secure);
            row.setCheckMarkDrawable(null);
            row.setOnClickListener(null);
        }
    }
}
