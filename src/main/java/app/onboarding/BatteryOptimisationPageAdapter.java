package app.onboarding;

import androidx.recyclerview.widget.RecyclerView;

import app.binders.BaseBinder;
import app.dalrorel.AdapterHost;

/**
 * The section of the onboarding page about battery optimisation.
 */
public abstract class BatteryOptimisationPageAdapter extends BaseBinder<RecyclerView.ViewHolder> {

    protected BatteryOptimisationPageAdapter(AdapterHost host) {
        super(host);
    }
}
