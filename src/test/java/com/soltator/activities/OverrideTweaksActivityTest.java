/*
 * Exercises OverrideTweaksActivity in two ways. First, opened from a VIEW intent, the link's query
 * parameters must become entries in TweaksOverrideStore. Second, opened plainly, it must list the
 * stored overrides and let the reset item clear them. The store helper reads CoreApplication's
 * preferences, so a new store instance sees what the activity saved. AppConfig.instance is reset
 * before each test.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;

import app.support.AppConfig;
import app.support.TweaksOverrideStore;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/**
 * The tweak override screen: a link stores its parameters as overrides and restarts the app; the
 * screen lists the group tweaks and "reset all" drops every override.
 */
@RunWith(RobolectricTestRunner.class)
public class OverrideTweaksActivityTest {

    /** The app's config is built once per app; each test has an app of its own. */
    @Before
    public void freshAppConfig() {
        AppConfig.instance = null;
    }

    /**
     * Each call makes a new store over the same SharedPreferences, so reads made after the
     * activity ran see what it saved.
     */
    private static TweaksOverrideStore store() {
        return new TweaksOverrideStore(CoreApplication.getInstance().getPreferences());
    }

    @Test
    public void aLinkStoresItsOverridesAndRestartsFromTheSplash() {
        // Each query parameter name is a tweak key and its value the override: address_speed_bump
        // becomes "on" and pick_up_locations becomes "off".
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://example.org/tweaks?address_speed_bump=on&pick_up_locations=off"));
        // Only create() is run, so storing the overrides and starting the splash must both happen
        // by the end of onCreate.
        OverrideTweaksActivity activity = Robolectric.buildActivity(OverrideTweaksActivity.class, link).create().get();

        Map<String, String> overrides = store().getTweaksOverride();
        assertEquals("on", overrides.get("address_speed_bump"));
        assertEquals("off", overrides.get("pick_up_locations"));
        // The override must also show up in AppConfig's cached value, not only in the preferences.
        assertEquals("on", AppConfig.getInstance().getCachedString("address_speed_bump"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK being set means the splash starts in a cleared task, which is
        // what restarting from the splash amounts to here.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void theGroupTweaksAreListedAndResetAllDropsTheOverrides() {
        // Seeds one override before the screen opens, so the first row's key and value can be
        // checked.
        Map<String, String> overrides = store().getTweaksOverride();
        overrides.put("worth_tasting_again", "on");
        store().saveTweaksOverride(overrides);
        OverrideTweaksActivity activity = Robolectric.buildActivity(OverrideTweaksActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out the RecyclerView at 1000 by 2000 makes it create child views,
        // which getChildAt(0) then reads.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView key = list.getChildAt(0).findViewById(R.id.tweak_key);
        TextView value = list.getChildAt(0).findViewById(R.id.tweak_value);
        assertEquals("worth_tasting_again", key.getText().toString());
        assertEquals("on", value.getText().toString());

        // The screen's own menu, as the action bar would build it.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        menu.performIdentifierAction(R.id.action_reset_all, 0);

        // An empty map shows reset all removed the seeded worth_tasting_again override from the
        // preferences.
        assertTrue(store().getTweaksOverride().isEmpty());
    }
}
