/*
 * Copies an order's id to the system clipboard when its row in the order history list is
 * long-pressed, then shows a confirmation toast.
 */
package app.market;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.R;

public final class OrderIdLongClickListener implements View.OnLongClickListener
{
    public final OrderHistoryAdapter adapter;
    public final OrderHistoryAdapter.OrderViewHolder holder;


    public OrderIdLongClickListener(OrderHistoryAdapter adapter, OrderHistoryAdapter.OrderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The order is looked up in the adapter's list at press time, using the holder's current
        // adapter position.
        PurchaseOrder order = adapter.orders.get(holder.getAdapterPosition());

        if (order != null) {
            FragmentActivity activity = adapter.activity;
            String id = order.id;
            int order_id_copied_to_clipboard = R.string.order_id_copied_to_clipboard;

            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("orderId", id);

            // The toast appears only when the clipboard service is available, so nothing is
            // announced if nothing was copied.
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
                CoreApplication.showToast(activity, activity.getString(order_id_copied_to_clipboard));
            }
        }
        // Returning true consumes the long press even when nothing was copied.
        return true;
    }
}
