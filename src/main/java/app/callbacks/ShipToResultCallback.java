/*
 * Handles the address format loaded for a cart's destination in the carts overview. If the
 * activity is still open and the format carries ship-to data, progress shows again. A background
 * task then receives the cart in a one-item list, plus a follow-up TaskRunnable2 that holds this
 * callback, the cart and the ship-to data. Otherwise an error toast appears.
 */
package app.callbacks;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.support.AddressFormatRegistry;
import app.tasks.TaskRunnable;
import app.tasks.TaskRunnable2;

public final class ShipToResultCallback implements AddressFormatRegistry.AddressCallback {
    public final CartsOverviewActivity activity;

    public final CartBackend cartBackend;

    public ShipToResultCallback(CartsOverviewActivity cartsOverviewActivity, CartBackend cartBackend) {
        this.activity = cartsOverviewActivity;
        this.cartBackend = cartBackend;
    }

    @Override
    public final void onError(String str) {
        // Only hides the progress indicator; the error string is not shown.
        this.activity.showProgress(false);
    }

    @Override
    public final void onAddressLoaded(AddressFormat addressFormat) {
        // A finishing activity gets no UI updates and no new work.
        if (!this.activity.isFinishing()) {
            this.activity.showProgress(false);
            ShipTo shipTo = null;
            if (addressFormat != null) {
                shipTo = addressFormat.ship_to;
            }
            if (shipTo != null) {
                this.activity.showProgress(true);
                CartsOverviewActivity cartsOverviewActivity = this.activity;
                CartBackend cartBackend = this.cartBackend;
                TaskRunnable2 taskRunnable2 = new TaskRunnable2(6, this, cartBackend, shipTo);
                ArrayList arrayList = new ArrayList(1);
                arrayList.add(cartBackend);
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.execute(new TaskRunnable(9, cartsOverviewActivity, arrayList, taskRunnable2));
                executorService.shutdown();
                return;
            }
            // Reached for a null format or for a format without ship_to.
            CoreApplication.showToast(this.activity, this.activity.getString(R.string.something_went_wrong_please_try_again_later));
        }
    }
}
