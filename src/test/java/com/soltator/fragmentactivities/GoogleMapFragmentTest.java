/*
 * Adds the map fragment to a bare FragmentActivity with commitNow, so its creation runs
 * synchronously, then checks two things. First, the marker bitmap exists and is 32 dp wide.
 * Second, the static hideSurfaceViews reaches a SurfaceView nested two layers below the root it is
 * given and sets its background to transparent.
 */
package com.soltator.fragmentactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The place map: the winery marker art is ready before the map, and the map's surfaces are made
 * transparent so the screen behind shows through while it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleMapFragmentTest {

    @Test
    public void theMarkerIconIsDrawnAndSurfacesAreCleared() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoogleMapFragment fragment = new GoogleMapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertNotNull(fragment.markerIcon);
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // This is 32 dp converted to pixels. For example, at density 1.5 it is round(48.0) = 48
        // px, and at density 1 it is 32 px.
        assertEquals(Math.round(32 * density), fragment.markerIcon.getWidth());

        // The surface sits inside a nested FrameLayout, so passing the outer root shows that the
        // walk goes down more than one level.
        FrameLayout nested = new FrameLayout(activity);
        SurfaceView surface = new SurfaceView(activity);
        nested.addView(surface);
        FrameLayout root = new FrameLayout(activity);
        root.addView(nested);
        GoogleMapFragment.hideSurfaceViews(root);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) surface.getBackground()).getColor());
    }
}
