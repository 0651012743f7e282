/*
 * Handles the Cancel button of the zero-results warning dialog. It closes the dialog without
 * applying the choice and logs the cancellation with the filter key and the choice name.
 */
package app.friends;

import android.content.DialogInterface;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

public final class FilterZeroResultsCancelListener implements DialogInterface.OnClickListener
{
    public FilterZeroResultsCancelListener(FilterTypeFragment.FacetAdapter adapterHolder, FilterSelectActivity.FilterChoice conditionId)
    {
        this.holder = adapterHolder;
        this.selectedFacet = conditionId;
    }

    public final FilterTypeFragment.FacetAdapter holder;
    public final FilterSelectActivity.FilterChoice selectedFacet;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        FilterTypeFragment.FacetAdapter adapterHolder = this.holder;
        FilterSelectActivity.FilterChoice conditionId = this.selectedFacet;

        dialog.dismiss();

        // This uses the same event as the Continue handler; only the "Event type" value tells the
        // two apart. Reading conditionId.name throws if the choice is null.
        Analytics.getInstance().track(AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_ZERO_MODAL,
            "Event type", "Cancel",
            "Filter", adapterHolder.outer.filterType.key,
            "Value", conditionId.name);
    }
}
