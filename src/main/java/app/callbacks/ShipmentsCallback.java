package app.callbacks;

import com.soltator.jsonModels.Shipments;
import com.soltator.marketsection.activities.MarketSectionActivity;

import sections.BaseBinder;

public final class ShipmentsCallback implements f30.d_2<Shipments> {
    public final MarketSectionActivity activity;

    public ShipmentsCallback(MarketSectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void k(f30.b_2<Shipments> call, f30.a0_2<Shipments> response) {
        // The progress view is hidden for every response, successful or not.
        activity.progressView.hide();
        if (response.a()) {
            activity.shipments = response.b;
            // On success the shipments are always stored. The binder is refreshed only while the
            // shipments section is visible and the binder exists.
            if (activity.isShipmentsVisible()) {
                BaseBinder baseBinder = activity.sectionAdapter.shipmentsBinder;
                if (baseBinder != null) {
                    baseBinder.refresh();
                }
            }
        }
    }

    @Override
    public final void l(f30.b_2<Shipments> call, Throwable t) {
    }
}
