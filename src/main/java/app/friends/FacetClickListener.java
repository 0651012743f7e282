/*
 * Handles a tap on a facet row in a filter list. Each tap first disables the row, and
 * RunnableDispatcher task 1 re-enables it half a second later, so quick repeated taps are dropped.
 * The choice is applied at once through selectChoice in three cases: the adapter does not warn on
 * empty results, the choice has results, or the choice is already selected. Otherwise a warning
 * dialog opens, and its Continue and Cancel buttons are handled by
 * FilterZeroResultsContinueListener and FilterZeroResultsCancelListener.
 */
package app.friends;

import android.content.Context;
import android.view.View;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;

import app.filters.FilterType;
import soltator.web.app.R;

public final class FacetClickListener implements View.OnClickListener
{
    public FacetClickListener(FilterTypeFragment.FacetAdapter holder, FilterTypeFragment.FacetAdapter.FacetViewHolder viewHolder, FilterSelectActivity.FilterChoice selectedFacet, int position, FilterType facetValue)
    {
        this.holder = holder;
        this.viewHolder = viewHolder;
        this.selectedFacet = selectedFacet;
        this.position = position;
        this.facetValue = facetValue;
    }

    public final FilterTypeFragment.FacetAdapter holder;
    public final FilterTypeFragment.FacetAdapter.FacetViewHolder viewHolder;
    public final FilterSelectActivity.FilterChoice selectedFacet;
    public final int position;
    public final FilterType facetValue;

    @Override
    public void onClick(View v)
    {
        FilterTypeFragment.FacetAdapter adapterHolder = this.holder;
        final FilterTypeFragment.FacetAdapter.FacetViewHolder vh = this.viewHolder;
        FilterSelectActivity.FilterChoice conditionId = this.selectedFacet;
        final int position1 = this.position;
        final FilterType facetValue = this.facetValue;

        // Disabling the row blocks a second tap while this one is handled. The delayed task
        // re-enables this same view holder after 500 ms.
        vh.itemView.setEnabled(false);
        vh.itemView.postDelayed(new RunnableDispatcher(vh, 1), 500L);

        // The checks short-circuit: the result count is only queried when warnings are on, and the
        // selected state only when the count is zero. Example: warnings on, count 0 and the choice
        // not yet selected sends control to the dialog branch.
        if (!adapterHolder.warnOnNoResults ||
            adapterHolder.getResultCount(conditionId) != 0 ||
            FilterTypeFragment.isChoiceSelected(adapterHolder.outer,
                conditionId))
        {
            adapterHolder.selectChoice(position1, conditionId, facetValue);
        }
        else
        {
            Context facetClickContext = adapterHolder.outer.getContext();
            final androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(facetClickContext);
            builder.setTitle(R.string.facet_no_results_title);

            // The dialog text names the choice, so conditionId must be non-null on this path.
            String subtitle =
                adapterHolder.outer.getString(R.string.facet_no_results_subtitle,
                    conditionId.name);

            builder.setMessage(subtitle);

            // The position and choice are handed to the Continue handler so that it can apply the
            // same choice later, and the choice is handed to the Cancel handler for its analytics
            // event.
            builder.setPositiveButton(R.string.continue_button, new FilterZeroResultsContinueListener(position1, conditionId, adapterHolder));
            builder.setNegativeButton(R.string.cancel, new FilterZeroResultsCancelListener(adapterHolder, conditionId));

            // A non-cancelable AlertDialog ignores back presses and taps outside it, so the user
            // has to pick Continue or Cancel.
            builder.setCancelable(false);
            builder.show();

        }


    }
}
