package orders;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.Status;
import com.soltator.marketsection.R;

import java.text.DateFormat;
import java.util.Date;

import app.support.ImageUrlHelper;
import cards.CardFormat;

/**
 * Fills an order's card: the date it was placed and its status.
 */
public final class OrderUtils {

    /** When the app started; order dates are shown as of then. */
    public static final Date referenceDate = new Date();

    private OrderUtils() {
    }

    /** The bottle picture of the item's vintage. */
    public static Uri getBottleUri(PurchaseItem item) {
        return ImageUrlHelper.getBackendImageUrl(item.vintage);
    }

    /**
     * Writes the order's date (short in lists, long in a header) and status into the card's views
     * under root; views the card lacks are left out.
     */
    public static void bindOrder(FragmentActivity activity, PurchaseOrder order, boolean showPrice, View root, FragmentManager fragmentManager, CardFormat format) {
        TextView dateView = root.findViewById(R.id.order_history_date_text_view);
        if (dateView != null && order.created_at != null) {
            int style = format == CardFormat.FULL ? DateFormat.LONG : DateFormat.MEDIUM;
            dateView.setText(DateFormat.getDateInstance(style).format(order.created_at));
        }
        TextView statusView = root.findViewById(R.id.order_status_text_view);
        if (statusView != null && order.status != null) {
            statusView.setText(statusText(order.status));
        }
    }

    private static int statusText(Status status) {
        switch (status) {
            case New:
                return R.string.order_status_new;
            case Awaiting_Payment_Auth:
                return R.string.order_status_awaiting_payment;
            default:
                return R.string.order_status_cancelled;
        }
    }
}
