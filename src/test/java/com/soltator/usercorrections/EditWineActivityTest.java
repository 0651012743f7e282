/*
 * Tests the wine editing screen's winery row. Clicking it starts the winery correction with the
 * same local user vintage id, and a result delivered back is saved as the vintage's corrected
 * winery name. openNewWine stores an empty UserVintage through the DAO so it gets a local id, then
 * starts the screen with that id. Results are injected with the shadow's receiveResult, paired
 * with the intent the row started, instead of by running the correction screen.
 */
package com.soltator.usercorrections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.usercorrections.activities.ChangeWineryActivityImpl;
import com.soltator.usercorrections.activities.EditWineActivity;
import com.soltator.workers.WorkerTestSupport;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing a wine: its winery row opens the winery correction for the same wine; a wine no longer
 * stored closes the screen; the winery picked there is the wine's corrected winery name.
 */
@RunWith(RobolectricTestRunner.class)
public class EditWineActivityTest {

    /** The screen opened on a new wine of the user's, stored. */
    private static EditWineActivity openNewWine() {
        // The support is set up inside the helper, so every test that opens a wine gets it before
        // the insert.
        WorkerTestSupport.setUp();
        UserVintage userVintage = new UserVintage();
        DatabaseHelper.getUserVintageDao().insert(userVintage);
        Intent start = new Intent(WorkerTestSupport.context(), EditWineActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", (long) userVintage.local_id);
        return Robolectric.buildActivity(EditWineActivity.class, start).setup().get();
    }

    @Test
    public void theWineryRowOpensTheCorrectionForTheSameWine() throws Exception {
        EditWineActivity activity = openNewWine();
        UserVintage userVintage = activity.userVintage;

        activity.wineryRow.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeWineryActivityImpl.class.getName(), next.getComponent().getClassName());
        // The correction must receive the same local id the editing screen was opened with.
        assertEquals((long) userVintage.local_id, next.getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));

        // -1 is used as an id that no stored vintage has; the screen is expected to finish as soon
        // as it is set up.
        Intent gone = new Intent(WorkerTestSupport.context(), EditWineActivity.class).putExtra("LOCAL_USER_VINTAGE_ID", -1L);
        assertTrue(Robolectric.buildActivity(EditWineActivity.class, gone).setup().get().isFinishing());
    }

    @Test
    public void thePickedWineryIsTheWinesCorrectedWineryName() throws Exception {
        EditWineActivity activity = openNewWine();
        UserVintage userVintage = activity.userVintage;

        for (String winery : new String[]{"Oak Creek Winery", "Bodega Alta"}) {   // the second pick replaces the first
            activity.wineryRow.performClick();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("winery_id", 5L).putExtra("winery_name", winery));
            // refresh reloads the vintage from storage, so the assertion sees what the screen
            // saved rather than the object in memory.
            userVintage.refresh();
            assertEquals(winery, userVintage.getLocal_corrections().getWinery_name());
        }
        // After a pick, the editing screen itself reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
