/*
 * Handles the shipments request for the market section activity. Both outcomes hide the loading
 * dialog. A successful response stores the body on the activity and redraws the shipments binder
 * if that section is showing. A transport failure shows a generic retry message.
 */
package app.callbacks;

import com.soltator.jsonModels.Shipments;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.MarketSectionActivity;

import app.binders.BaseBinder;
import app.support.CartErrorNotifier;

public final class ShipmentsCallback implements retrofit2.Callback<Shipments> {
    public final MarketSectionActivity activity;

    public ShipmentsCallback(MarketSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<Shipments> call, retrofit2.Response<Shipments> response) {
        activity.loadingDialog.hide();
        // An unsuccessful HTTP status only hides the dialog; it keeps the old shipments and shows
        // no message.
        if (response.isSuccessful()) {
            // Stored even when the body is null.
            activity.shipments = response.body();
            if (activity.isShipmentsVisible()) {
                BaseBinder baseBinder = activity.sectionAdapter.shipmentsBinder;
                // When no binder exists there is nothing to refresh, but the new data still sits
                // on activity.shipments.
                if (baseBinder != null) {
                    baseBinder.refresh();
                }
            }
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Shipments> call, Throwable t) {
        activity.loadingDialog.hide();
        CartErrorNotifier.show(activity, R.string.something_went_wrong_please_try_again_later);
    }
}
