/*
 * Handles the Continue button of the zero-results warning dialog. The user accepts a choice that
 * has no results, so the choice is applied anyway and the decision is logged to analytics.
 */
package app.friends;

import android.content.DialogInterface;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

public final class FilterZeroResultsContinueListener implements DialogInterface.OnClickListener
{
    public FilterZeroResultsContinueListener(int position,
                                      FilterSelectActivity.FilterChoice conditionId,
                                      FilterTypeFragment.FacetAdapter adapterHolder)
    {
        this.holder = adapterHolder;
        this.position = position;
        this.selectedFacet = conditionId;
    }

    public final FilterTypeFragment.FacetAdapter holder;
    public final int position;
    public final FilterSelectActivity.FilterChoice selectedFacet;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        FilterTypeFragment.FacetAdapter adapterHolder = this.holder;
        int position = this.position;
        FilterSelectActivity.FilterChoice conditionId = this.selectedFacet;

        // The choice is applied at its stored position, with the fragment's own filterType as the
        // type. Unlike the Cancel handler, this one does not call dismiss; it relies on the
        // AlertDialog button closing the dialog by itself.
        adapterHolder.selectChoice(position, conditionId, adapterHolder.outer.filterType);

        // The event name matches the Cancel handler, and "Continue" is the event type, so the two
        // outcomes can be counted separately.
        Analytics.getInstance().track(AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_ZERO_MODAL,
            "Event type", "Continue",
            "Filter", adapterHolder.outer.filterType.key,
            "Value", conditionId.name);
    }
}
