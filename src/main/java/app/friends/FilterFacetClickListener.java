/*
 * Handles a tap on a filter choice that leads deeper into the list. If the choice carries a List
 * of children, the tapped row is replaced in place by those children in the current adapter.
 * Otherwise the fragment switches to a new FacetAdapter that holds the host activity's choices for
 * the choice's kind. In both cases the host is then asked to refresh its results.
 */
package app.friends;

import android.view.View;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.restmanager.vivinomodels.Facet;

import java.util.List;

import app.filters.FilterType;

public final class FilterFacetClickListener implements View.OnClickListener
{
    public FilterFacetClickListener(int position, FilterSelectActivity.FilterChoice conditionId,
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
    public void onClick(View v)
    {
        FilterTypeFragment.FacetAdapter adapterHolder = this.holder;
        int position = this.position;
        FilterSelectActivity.FilterChoice conditionId = this.selectedFacet;

        FilterTypeFragment fragment = adapterHolder.outer;
        // The host's facet for the fragment's filter type is fetched up front because both
        // branches give it to the adapter they leave in place.
        Facet originalFacet = fragment.filterHost.getFacet(fragment.filterType, true);
        List countedConditions = null;
        Object o = null;
        if (conditionId != null)
            o = conditionId.children;
        // A null choice leaves o null, so the instanceof test fails and the else branch runs. The
        // same happens when children is anything other than a List.
        if (o instanceof List<?>)
        {
            countedConditions = (List)o;
            // Removing and then inserting at the same index expands the row in place. Example:
            // items [A, B, C], a tap on B at position 1 and children [B1, B2] give [A, B1, B2, C].
            adapterHolder.items.remove(position);
            adapterHolder.items.addAll(position, countedConditions);
            adapterHolder.facet = originalFacet;
            adapterHolder.notifyDataSetChanged();
        }
        else
        {
            FilterTypeFragment fragment2 = adapterHolder.outer;
            // Records on the fragment that a nested list is now showing in place of the previous
            // one.
            fragment2.subFacetShown = true;
            FilterSelectActivity fragment1 = fragment2.filterHost;
            // With no choice, the fragment's own filter type is used, so the choices for that type
            // are loaded.
            FilterType facet = conditionId != null ? conditionId.kind :
                fragment2.filterType;
            List
                facetConditions = fragment1.getChoices(facet);
            // The new adapter keeps the old adapter's warnOnNoResults setting, so zero-result
            // warnings carry over into the nested list.
            FilterTypeFragment.FacetAdapter facetAdapter =
                fragment2.new FacetAdapter(facetConditions,
                    originalFacet, adapterHolder.warnOnNoResults);

            fragment2.facetList.setAdapter(facetAdapter);
        }

        // This runs after either branch, so results refresh whether the list expanded in place or
        // was replaced.
        fragment.filterHost.updateResults();
    }
}
