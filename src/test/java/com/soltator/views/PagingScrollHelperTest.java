/*
 * Checks that PagingScrollHelper asks for the next page only after a full page has been added. A
 * real RecyclerView is laid out so that its last row is on screen, and each onScrolled call then
 * acts like reaching the end of the list. The callback records every page requested. The sequence
 * covers a single open request, a retry of that request, a short page that ends the list, and a
 * reset that starts over.
 */
package com.soltator.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The next page follows the items added so far; a short page ends the list. */
@RunWith(RobolectricTestRunner.class)
public class PagingScrollHelperTest {

    @Test
    public void pagesFollowTheItemsAddedAndStopAfterAShortPage() {
        // Every value the helper passes to its callback is appended here, so the list shows both
        // the order and the number of page requests.
        List<Long> asked = new ArrayList<>();
        PagingScrollHelper helper = new PagingScrollHelper(asked::add, null);
        helper.setPageSize(10);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Three rows of 50 px take 150 px of the 1000 px height, so after layout every row is
        // visible and the last visible row is the last item.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                FrameLayout row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Robolectric does not lay views out on its own, so this explicit measure and layout are
        // what give the list visible rows to report.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 1000);

        // Ten added items match the page size of 10, so the first scroll asks for page 1. The
        // repeated scroll asks nothing more, so only one request stays open.
        helper.setAdded(10);
        helper.onScrolled(list, 0, 5);
        helper.onScrolled(list, 0, 5);
        assertEquals(List.of(1L), asked);

        // setRetry lets the same page be asked for again, which is why a second 1 follows.
        helper.setRetry();
        helper.onScrolled(list, 0, 5);
        assertEquals(List.of(1L, 1L), asked);

        // Four items is fewer than the page size of 10, so the list counts as ended and the scroll
        // asks for nothing.
        helper.setAdded(4);
        helper.onScrolled(list, 0, 5);
        assertEquals(List.of(1L, 1L), asked);

        // After reset the end mark is gone and counting starts over, so the next request is for
        // page 0.
        helper.reset();
        helper.onScrolled(list, 0, 5);
        assertEquals(List.of(1L, 1L, 0L), asked);
    }
}
