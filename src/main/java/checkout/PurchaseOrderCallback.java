package checkout;

import android.view.View;
import com.soltator.CoreApplication;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.jsonModels.PurchaseOrder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to fetching the confirmed order again: the loading view goes away either way, and a
 * failed request says the connection is missing.
 */
public final class PurchaseOrderCallback implements Callback<PurchaseOrder> {
    private final OrderConfirmationActivity activity;

    public PurchaseOrderCallback(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> response) {
        activity.binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<PurchaseOrder> call, Throwable t) {
        activity.binding.loadingView.setVisibility(View.GONE);
        CoreApplication.showNoConnectionMessage(activity);
    }
}
