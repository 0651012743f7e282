/*
 * Builds a flavour-group map that holds two keywords and passes it to FlavourFragment as a
 * serialized argument. It then attaches the fragment to a Robolectric activity and checks the rows
 * that its RecyclerView lays out. The test expects the fragment's root view to be the RecyclerView
 * itself.
 */
package com.soltator.fragments;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The flavour panel of the review screen lists the wine's own keywords.
 */
@RunWith(RobolectricTestRunner.class)
public class FlavourFragmentTest {

    @Test
    public void theWinesOwnKeywordsAreListed() {
        List<FlavorKeywordAndGroup> own = new ArrayList<>();
        for (String name : new String[] {"cherry", "oak"}) {
            FlavorKeyword keyword = new FlavorKeyword();
            keyword.name = name;
            own.add(new FlavorKeywordAndGroup(keyword, null));
        }
        // The wine's own keywords sit under the null key, and each keyword is paired with a null
        // group.
        HashMap<Object, List<FlavorKeywordAndGroup>> groups = new HashMap<>();
        groups.put(null, own);
        Bundle args = new Bundle();
        args.putSerializable("FLAVOUR_GROUPS", groups);
        FlavourFragment fragment = new FlavourFragment();
        fragment.setArguments(args);

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = (RecyclerView) fragment.getView();
        // Measuring and laying out by hand, then draining the main looper, makes the RecyclerView
        // create its child rows so that getChildAt can read them; without this the list has no
        // children.
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        ShadowLooper.idleMainLooper();

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("cherry", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("oak", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
    }
}
