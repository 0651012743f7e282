/*
 * Checks the special filters page of FilterSelectActivity, taken as the activity's first fragment.
 * The test class subscribes itself to EventBus for two event types and keeps every event in
 * arrival order. It registers before the activity is built and unregisters after each test. The
 * switches and year chips must write to the same WineExplorerSearch the activity holds and post
 * events. onSearchChanged must copy the search's values back onto the controls.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.support.ExplorerSearchEvents;
import support.ExplorerEvents;

@RunWith(RobolectricTestRunner.class)
public class FilterSpecialFragmentTest {
    /**
     * Holds the events heard so far in arrival order. It is fresh for each test, since JUnit
     * builds a new instance per test method.
     */
    private final List<Object> events = new ArrayList<>();
    private FilterSelectActivity activity;
    private FilterSpecialFragment fragment;

    @Subscribe
    public void onEvent(ExplorerSearchEvents.SearchChangedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(ExplorerEvents.SearchUpdatedEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(FilterSelectActivity.class).setup().get();
        // The cast relies on the special page being the first fragment of an activity opened
        // without extras.
        fragment = (FilterSpecialFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Exact measure specs of 1000 by 200 px lay out the chips, so view holders exist for the
     * adapter positions the test clicks.
     */
    private void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
    }

    @Test
    public void switchesSetNaturalAndWsaOnTheHostsSearchAndPickAYear() {
        WineExplorerSearch search = activity.getSearch();
        // The year chips stay hidden until WSA is switched on.
        assertEquals(View.GONE, fragment.binding.wsaRecyclerView.getVisibility());

        fragment.binding.naturalSwitch.setChecked(true);
        assertEquals(Boolean.TRUE, search.getNatural());
        // Toggling natural posts a SearchChangedEvent, and it must be the first event heard.
        assertTrue(events.get(0) instanceof ExplorerSearchEvents.SearchChangedEvent);

        fragment.binding.wsaSwitch.setChecked(true);
        assertEquals(Boolean.TRUE, search.getWsa());
        assertEquals(View.VISIBLE, fragment.binding.wsaRecyclerView.getVisibility());

        // Chip 3 is 2018 (chip 0 is "all winners").
        RecyclerView list = fragment.binding.wsaRecyclerView;
        layOut(list);
        // There are six chips: all winners at position 0, then years running down one per chip. So
        // position 1 is 2020, 3 is 2018 and 5 is 2016.
        assertEquals(6, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Integer.valueOf(2018), search.getWsa_year());
        // Picking a year posts the other event type, SearchUpdatedEvent, as the latest event.
        assertTrue(events.get(events.size() - 1) instanceof ExplorerEvents.SearchUpdatedEvent);

        // Turning WSA off clears the year and hides the chips.
        fragment.binding.wsaSwitch.setChecked(false);
        // assertFalse unboxes getWsa, so the value must be a non-null false.
        assertFalse(search.getWsa());
        assertNull(search.getWsa_year());
        assertEquals(View.GONE, fragment.binding.wsaRecyclerView.getVisibility());
    }

    @Test
    public void refreshShowsTheSearchsValues() {
        WineExplorerSearch search = activity.getSearch();
        search.setWsa(true);
        search.setWsa_year(2016);
        // The values are set directly on the search, so nothing updates the controls until
        // onSearchChanged is called.
        fragment.onSearchChanged();
        assertTrue(fragment.binding.wsaSwitch.isChecked());
        assertFalse(fragment.binding.naturalSwitch.isChecked());
        // The year 2016 maps to position 5, since the years fall one per chip from 2020 at
        // position 1.
        assertEquals(5, fragment.yearAdapter.getSelectedPosition());
    }
}
