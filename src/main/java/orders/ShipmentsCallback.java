package orders;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.Shipments;

import events.OrderRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the fetched shipments on their order and tells the screens showing it to rebind it.
 * A failure leaves the order as it was.
 */
public final class ShipmentsCallback implements Callback<Shipments> {
    public final PurchaseOrder order;

    public ShipmentsCallback(PurchaseOrder order) {
        this.order = order;
    }

    @Override
    public void onResponse(Call<Shipments> call, Response<Shipments> response) {
        if (response.isSuccessful() && response.body() != null) {
            order.shipments = response.body();
            EventBus.getDefault().post(new OrderRefreshEvent(order.id));
        }
    }

    @Override
    public void onFailure(Call<Shipments> call, Throwable t) {
    }
}
