/*
 * Routes LiveData emissions into a BaseVintageActivity, with type picking the target: 0 sets the
 * vintage, 1 the status flag, 2 the taste characteristics, and any other value the style median
 * price. Each cast assumes the observer was registered on LiveData of the matching type.
 */
package app.callbacks4;

import androidx.lifecycle.Observer;

import com.soltator.activities.BaseVintageActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.restmanager.vivinomodels.StyleMedianPriceBackend;

import java.util.List;

import app.support.OrderResult;
import app.tasks3.DispatchRunnable;

public final class ObservedValueHandler implements Observer {
    public final int type;
    public final BaseVintageActivity host;

    public ObservedValueHandler(BaseVintageActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                // Stores the reference only; nothing is redrawn here.
                this.host.vintage = (Vintage) value;
                return;
            case 1:
                BaseVintageActivity activity = this.host;
                activity.statusFlag = (Boolean) value;
                return;
            case 2:
                BaseVintageActivity activity2 = this.host;
                TasteCharacteristics characteristics = (TasteCharacteristics) value;
                activity2.getClass();
                List<Flavor> list = characteristics.flavor;
                // A null or empty flavor list leaves the dashboard, sections and scroll listeners
                // untouched.
                if (list != null && !list.isEmpty()) {
                    activity2.sectionAdapter.dashboardsSection.tasteCharacteristics = characteristics;
                    // The characteristics are placed on the dashboard section before the sections
                    // are rebound, so the rebind sees them.
                    activity2.bindSections(activity2.sections);
                    activity2.binding.recyclerView.addOnScrollListener(new ActivityScrollListener(activity2));
                    // The dispatch is delayed by the platform's long animation duration, in
                    // milliseconds.
                    activity2.handler.postDelayed(new DispatchRunnable(12, activity2, null), activity2.getResources().getInteger(android.R.integer.config_longAnimTime));
                }
                return;
            default:
                BaseVintageActivity activity3 = this.host;
                OrderResult orderResult = (OrderResult) value;
                activity3.getClass();
                // A failed order keeps the previous styleMedianPrice and only leaves a Crashlytics
                // breadcrumb.
                if (orderResult instanceof OrderResult.OrderSuccess) {
                    activity3.styleMedianPrice = (StyleMedianPriceBackend) ((OrderResult.OrderSuccess) orderResult).data;
                    return;
                } else {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("trackHighlights");
                    return;
                }
        }
    }
}
