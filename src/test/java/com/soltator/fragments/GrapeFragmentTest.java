/*
 * Drives GrapeFragment inside a host activity that implements the grape adapter callbacks. The
 * fragment asks the host for its grapes, hands row taps to onGrapeToggled and asks isSelected to
 * decide on the checkmark. The test taps one popular grape twice and checks the selection and the
 * end drawable each time. It then posts a reload event on the default EventBus and checks that the
 * list was rebuilt from a second host load.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Grape;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.dalrorel.GrapeIndexAdapter;
import soltator.web.app.R;

@RunWith(RobolectricTestRunner.class)
public class GrapeFragmentTest {

    /** A grape picker host: popular grapes are the first two of its list. */
    public static class Host extends FragmentActivity implements GrapeIndexAdapter.GrapeAdapterCallbacks {
        final ArrayList<Grape> grapes = new ArrayList<>();
        final Set<Grape> selected = new HashSet<>();
        int loads;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that inflated views resolve their themed
            // attributes, and the FrameLayout takes the container id the fragment is added to.
            setTheme(R.style.Theme_Soltator);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.container);
            setContentView(root);
        }

        @Override
        public ArrayList<Grape> loadGrapes(GrapeFragment.GrapeListType type) {
            // Counts every call so the test can tell the first load from a reload. POPULAR returns
            // the first two grapes, so the list must hold at least two or subList throws.
            loads++;
            return type == GrapeFragment.GrapeListType.POPULAR
                    ? new ArrayList<>(grapes.subList(0, 2)) : new ArrayList<>(grapes);
        }

        @Override
        public void onGrapeToggled(Grape grape) {
            // Set.remove returns false when the grape was absent, so one tap adds it and the next
            // tap removes it.
            if (!selected.remove(grape)) {
                selected.add(grape);
            }
        }

        @Override
        public boolean isSelected(Grape grape) {
            return selected.contains(grape);
        }
    }

    private static Grape grape(String name) {
        Grape grape = new Grape();
        grape.setName(name);
        return grape;
    }

    @Test
    public void tappingAGrapeTogglesItThroughTheHostAndShowsTheCheckmark() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.grapes.add(grape("Merlot"));
        host.grapes.add(grape("Chardonnay"));
        host.grapes.add(grape("Albarino"));
        GrapeFragment fragment = new GrapeFragment();
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_TYPE", GrapeFragment.GrapeListType.POPULAR);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();

        ListView list = fragment.listView;
        assertEquals(2, list.getAdapter().getCount());
        FrameLayout parent = new FrameLayout(host);
        // Position 1 in the POPULAR list is Chardonnay, the second grape added.
        list.performItemClick(null, 1, 1);
        assertEquals(1, host.selected.size());
        TextView row = (TextView) list.getAdapter().getView(1, null, parent).findViewById(R.id.txtgrapetype);
        assertEquals("Chardonnay", row.getText().toString());
        // Compound drawables come in left, top, right, bottom order, so index 2 is the checkmark
        // at the row's end.
        assertNotNull(row.getCompoundDrawables()[2]);

        list.performItemClick(null, 1, 1);
        row = (TextView) list.getAdapter().getView(1, null, parent).findViewById(R.id.txtgrapetype);
        assertNull(row.getCompoundDrawables()[2]);

        // A reload event rebuilds the adapter from the host.
        Object before = list.getAdapter();
        EventBus.getDefault().post(new GrapeFragment.GrapeReloadEvent());
        ShadowLooper.idleMainLooper();
        // Two loads: one when the fragment first built its list, and one for the reload event.
        assertEquals(2, host.loads);
        assertEquals(View.VISIBLE, list.getVisibility());
        org.junit.Assert.assertNotSame(before, list.getAdapter());
    }
}
