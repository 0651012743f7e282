/*
 * Exercises the taste-profile screen across its sections and pages: which pager adapter the
 * "object_type" extra selects, where the sub-header and add button lead, and how stored and
 * server-rated regions fill the pages. Most tests turn off the static intro flag before building
 * the activity and restore it in a finally block. The flag is shared by every activity built later
 * in the JVM. One test leaves the intro on to check that it pages by itself until a touch. The
 * rowsShown and collectRows helpers read the current page's title and subtitle texts, in view
 * order, for the list assertions.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.market.PreferenceSection;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;
import op.DatabaseQueries;
import soltator.web.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

/**
 * The taste profile opened on regions (intro already seen): the regions chip is chosen and the
 * pager shows the regions section, whose sub-header opens the region browser; the regions the
 * user rated on the server are loaded, listed on the "tried" page and counted in its subtitle;
 * its add button searches the stored regions by name and keeps the one tapped as liked. Opened the
 * first time, its intro pages through the subtabs on its own until the user touches the screen; the
 * dislike button jumps to the dislikes. The like and dislike pages list the regions kept in each.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPreferenceActivityTest {

    @Test
    public void openedOnRegionsShowsTheRegionsSection() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        // With the intro on, auto-paging could move the pager during the assertions. The finally
        // block turns it back on because the flag is static.
        UserPreferenceActivity.playIntroAnimation = false;
        try {
            Intent intent = new Intent().putExtra("object_type", ObjectTypeId.REGION);
            UserPreferenceActivity activity = Robolectric.buildActivity(UserPreferenceActivity.class, intent).setup().get();
            // The regions section object is itself the pager's adapter, so assertSame proves the
            // REGION extra selected it.
            assertSame(activity.regionSection, activity.binding.pager.getAdapter());
            // The sub-header click is expected to start the region browser; the shadow records the
            // started intent instead of launching it.
            activity.binding.subHeader.performClick();
            assertEquals(RegionBrowserActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            UserPreferenceActivity.playIntroAnimation = true;
        }
    }

    @Test
    public void regionsRatedOnTheServerAreLoadedAndCountedAsTried() throws Exception {
        WorkerTestSupport.setUp();
        // The signed-in user's id ties the server review below to this user.
        long userId = WorkerTestSupport.signIn().getId();
        StubServer server = StubServer.shared();
        long region = server.addRegion("Mosel");
        server.addReview(userId, server.addVintage(server.addWine("Riesling", "Weingut A", region, "de", 3), "2019"), 4f, null);
        Region local = new Region();
        local.setId(region);
        local.setName("Mosel");
        // The same region is stored locally under the server's id, so the rated region loaded from
        // the server has a local name ("Mosel") to show.
        DatabaseHelper.getRegionDao().insert(local);
        UserPreferenceActivity.playIntroAnimation = false;
        try {
            Intent intent = new Intent().putExtra("object_type", ObjectTypeId.REGION);
            UserPreferenceActivity activity = Robolectric.buildActivity(UserPreferenceActivity.class, intent).setup().get();
            // Loading happens in the background after setup. This loop waits up to 150 × 20 ms = 3
            // seconds for the rated-region table to get a row, and only polls the table count.
            for (int i = 0; i < 150 && DatabaseHelper.getUserRatedRegionDao().count() == 0; i++) {
                Thread.sleep(20);
            }
            // the sub-header is written when a page is selected: back to the tried page
            activity.binding.pager.setCurrentItem(1, false);
            activity.binding.pager.setCurrentItem(0, false);
            // Drains the looper so the page-selection work that writes the sub-header has run
            // before its text is read.
            ShadowLooper.idleMainLooper();
            assertEquals("You have tried 1 of 1 regions", activity.binding.subHeader.getText().toString());
            // Each row contributes its title and then its subtitle; the tried row's subtitle is
            // empty.
            assertEquals(Arrays.asList("Mosel", ""), rowsShown(activity));
            // The stored average equals the single 4.0 review, with zero tolerance.
            assertEquals(4f, DatabaseHelper.getUserRatedRegionDao().loadAll().get(0).ratingsAverage, 0f);
        } finally {
            UserPreferenceActivity.playIntroAnimation = true;
        }
    }

    /** What the taste profile of the object type starts from its sub-header. */
    static Intent subHeaderStart(ObjectTypeId objectType) {
        // Turns the intro off for this build only; the finally block restores the static flag even
        // if setup throws.
        UserPreferenceActivity.playIntroAnimation = false;
        try {
            Intent intent = new Intent().putExtra("object_type", objectType);
            UserPreferenceActivity profile = Robolectric.buildActivity(UserPreferenceActivity.class, intent).setup().get();
            profile.binding.subHeader.performClick();
            // Returns the intent the shadow recorded for the sub-header click, or null if the
            // click started nothing.
            return shadowOf(profile).getNextStartedActivity();
        } finally {
            UserPreferenceActivity.playIntroAnimation = true;
        }
    }

    /**
     * Stores a region with only id and name set; the search and preference tests use these rows by
     * id.
     */
    private static void region(long id, String name) {
        Region region = new Region();
        region.setId(id);
        region.setName(name);
        DatabaseHelper.getRegionDao().insert(region);
    }

    @Test
    public void theAddButtonSearchesRegionsAndKeepsTheTappedOneAsLiked() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        region(61L, "Rioja");
        region(62L, "Rias Baixas");
        region(63L, "Mosel");
        UserPreferenceActivity.playIntroAnimation = false;
        try {
            Intent intent = new Intent().putExtra("object_type", ObjectTypeId.REGION);
            UserPreferenceActivity profile = Robolectric.buildActivity(UserPreferenceActivity.class, intent).setup().get();
            // The add button starts the search screen for results; the recorded intent is fed into
            // a real build of that screen below.
            profile.binding.fabAdd.performClick();
            Intent started = shadowOf(profile).getNextStartedActivity();
            assertEquals(UserPreferenceStyleSearchActivity.class.getName(), started.getComponent().getClassName());

            UserPreferenceStyleSearchActivity search = Robolectric.buildActivity(UserPreferenceStyleSearchActivity.class, started).setup().get();
            ((EditText) search.findViewById(R.id.search_field)).setText("Ri");
            RecyclerView results = search.findViewById(R.id.search_results);
            // Measuring and laying out make the RecyclerView create its view holders. Without
            // this, findViewHolderForAdapterPosition returns null.
            results.measure(0, 0);
            results.layout(0, 0, 1000, 1000);
            assertEquals(2, results.getAdapter().getItemCount());
            // The row at position 1 is saved as region 61, Rioja, so Rias Baixas sits at position
            // 0, which is name order.
            results.findViewHolderForAdapterPosition(1).itemView.performClick();

            // The tap is stored as a declared INTERESTED preference for the region.
            UserWinePreference kept = DatabaseQueries.getUserWinePreference(ObjectTypeId.REGION, 61L);
            assertEquals(WinePreferenceGroup.INTERESTED, kept.winePreferenceGroup);
            assertEquals(TypeOf.DECLARED, kept.typeOf);
            // Only one region preference exists for the user afterwards, so the tap adds no second
            // row.
            assertEquals(1, DatabaseQueries.getUserWinePreferences(ObjectTypeId.REGION, kept.userId).size());
            // The search screen returns RESULT_OK and finishes itself after the tap.
            assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
            assertTrue(search.isFinishing());
        } finally {
            UserPreferenceActivity.playIntroAnimation = true;
        }
    }

    @Test
    public void theIntroPagesOnItsOwnUntilATapAndTheDislikeButtonJumpsToTheDislikes() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        // No "object_type" extra and the intro left on: the screen opens on its default section
        // and starts the intro.
        ActivityController<UserPreferenceActivity> controller = Robolectric.buildActivity(UserPreferenceActivity.class).setup();
        UserPreferenceActivity activity = controller.get();
        try {
            ViewPager2 pager = activity.binding.pager;
            PreferenceSection styles = activity.styleSection;
            // once the preferences are loaded, the intro moves on a page every 4 seconds
            WorkerTestSupport.await(() -> pager.getCurrentItem() == styles.getPosition(PreferenceSection.SectionState.LIKE));
            assertEquals(styles.getPosition(PreferenceSection.SectionState.LIKE), pager.getCurrentItem());

            long now = SystemClock.uptimeMillis();
            // A touch anywhere goes through dispatchTouchEvent and ends the intro before the
            // dislike button is pressed.
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
            activity.binding.dislike.performClick();
            int dislikes = styles.getPosition(PreferenceSection.SectionState.DISLIKE);
            assertEquals(dislikes, pager.getCurrentItem());
            // the touch ended the intro: past its next turn the pager stays where the user put it
            for (int i = 0; i < 25; i++) {
                Thread.sleep(200);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(dislikes, pager.getCurrentItem());
        } finally {
            controller.pause();
            UserPreferenceActivity.playIntroAnimation = true;
        }
    }

    /** The rows (name, then where it came from) the pager's current page shows. */
    private static List<String> rowsShown(UserPreferenceActivity activity) {
        // Drains pending work so the pager has bound its current page before it is read.
        ShadowLooper.idleMainLooper();
        ViewPager2 pager = activity.binding.pager;
        // ViewPager2's first child is its inner RecyclerView. The view holder at the current item
        // gives the page's root view.
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
        List<String> rows = new ArrayList<>();
        collectRows(page, rows);
        return rows;
    }

    /**
     * Walks the views depth first and keeps the text of each item title and subtitle in layout
     * order. A matched view is not searched further, and other non-group views are skipped.
     */
    private static void collectRows(View view, List<String> rows) {
        if (view.getId() == R.id.item_title || view.getId() == R.id.item_sub_title) {
            rows.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectRows(((android.view.ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    @Test
    public void aLikedRegionShowsOnTheLikePageAndADislikedOneOnTheDislikePage() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        region(61L, "Rioja");
        region(64L, "Napa Valley");
        // Both preferences are declared before the screen opens, so the like and dislike pages
        // read them from storage.
        DatabaseQueries.saveDeclaredPreference(ObjectTypeId.REGION, 61L, WinePreferenceGroup.INTERESTED);
        DatabaseQueries.saveDeclaredPreference(ObjectTypeId.REGION, 64L, WinePreferenceGroup.UNINTERESTED);
        UserPreferenceActivity.playIntroAnimation = false;
        try {
            Intent intent = new Intent().putExtra("object_type", ObjectTypeId.REGION);
            UserPreferenceActivity activity = Robolectric.buildActivity(UserPreferenceActivity.class, intent).setup().get();
            // A declared preference's row shows this string as its subtitle.
            String declared = activity.getString(R.string.based_on_your_input);
            activity.binding.like.performClick();
            assertEquals(Arrays.asList("Rioja", declared), rowsShown(activity));
            activity.binding.dislike.performClick();
            assertEquals(Arrays.asList("Napa Valley", declared), rowsShown(activity));
        } finally {
            UserPreferenceActivity.playIntroAnimation = true;
        }
    }
}
