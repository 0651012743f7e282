/*
 * Redraws one page of search results once price and availability data arrive for it, marking that
 * page's rows as changed in the results adapter.
 */
package app.friends;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import app.support.MainHandlers;
import adapter.ScheduledTaskManager;

import java.util.ArrayList;
import java.util.List;

public final class PriceAvailabilityListener implements MainHandlers.PriceAvailabilityCallback {

    public final SearchAllFragment fragment;
    public final long page;
    public final List wines;

    public PriceAvailabilityListener(long page, SearchAllFragment searchAllFragment, ArrayList arrayList) {
        this.fragment = searchAllFragment;
        this.page = page;
        this.wines = arrayList;
    }

    @Override
    public final void onPriceAvailability(PriceAvailabilityResponse priceAvailabilityResponse) {
        SearchAllFragment searchAllFragment = this.fragment;
        long j = this.page;
        List list = this.wines;
        ScheduledTaskManager wineListAdapter = searchAllFragment.resultsAdapter;
        // Redraws only when the adapter already holds the whole page and page counts from 0. For
        // example, page 2 with a page size of 20 and 20 wines needs at least 60 items, and then
        // rows 40 to 59 are marked changed.
        if (wineListAdapter != null && wineListAdapter.getItemCount() >= (searchAllFragment.pagingHelper.getPageSize() * j) + list.size()) {
            searchAllFragment.resultsAdapter.notifyItemRangeChanged((int) (j * searchAllFragment.pagingHelper.getPageSize()), list.size());
        }
    }
}
