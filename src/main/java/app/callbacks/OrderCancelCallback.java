/*
 * Retrofit callback for an order-cancel request. A successful response logs the cancellation,
 * hands the returned order to the parent screen, hides progress and shows a confirmation dialog.
 * An unsuccessful status and a transport failure both go to the parent's shared cancel-failure
 * handler.
 */
package app.callbacks;

import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.activities.OrderHistoryParent;

import java.io.Serializable;

import analytics.Analytics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderCancelCallback implements Callback<PurchaseOrder> {

    public final OrderHistoryParent parent;
    public final PurchaseOrder order;

    public OrderCancelCallback(final OrderHistoryParent parent, final PurchaseOrder order) {
        this.parent = parent;
        this.order = order;
    }

    @Override
    public final void onResponse(final Call<PurchaseOrder> call, final Response<PurchaseOrder> response) {
        if (response.isSuccessful()) {
            // The logged id comes from the order held at construction, not from the response body.
            final Serializable[] parameters = {"Order id", this.order.id};
            Analytics.getInstance().track(Analytics.AnalyticsEvent.ORDER_HISTORY_CANCEL_DONE, parameters);
            // The parent receives the order returned by the server before progress is hidden and
            // the dialog tagged "CancelConfirm" is shown.
            this.parent.onOrderUpdated(response.body());
            final OrderHistoryParent orderHistory = this.parent;
            orderHistory.hideProgress();
            NotificationDialogFragment.newInstance(0, orderHistory.getString(com.soltator.marketsection.R.string.order_cancelled), orderHistory.getString(com.soltator.marketsection.R.string.order_cancelled_confirmation)).show(orderHistory.getSupportFragmentManager(), "CancelConfirm");
        }
        else {
            OrderHistoryParent.showCancelFailure(this.parent);
        }
    }

    @Override
    public final void onFailure(final Call<PurchaseOrder> call, final Throwable t) {
        OrderHistoryParent.showCancelFailure(this.parent);
    }

}
