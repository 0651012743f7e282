/*
 * Tests that the match-for-you explanation shows a stored match percentage and that tapping the
 * positive button sends one signal for the wine before the screen finishes. The MatchPercentage
 * row's id is the vintage id passed as "VINTAGE_ID", so the screen can find 87 from it. The signal
 * is queued as work, so it reaches StubServer only after runQueuedWork.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.workers.WorkerTestSupport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import database.DatabaseHelper;
import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * The "match for you" explanation: agreeing sends a positive match signal for the wine and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplainMatchForYouActivityTest {

    @Test
    public void agreeingSendsAPositiveMatchSignalAndCloses() throws Exception {
        WorkerTestSupport.setUp();
        // The signed-in user's id is what StubServer files the signals under, read back below.
        long userId = WorkerTestSupport.signIn().getId();
        MatchPercentage match = new MatchPercentage();
        match.setId(501L);
        match.matchPercentage = 87;
        // The row is stored locally before the screen starts; its id 501 is the same value sent as
        // "VINTAGE_ID".
        DatabaseHelper.getDaoSession().getMatchPercentageDao().insert(match);

        Intent intent = new Intent(WorkerTestSupport.context(), ExplainMatchForYouActivity.class)
                .putExtra("VINTAGE_ID", 501L).putExtra("wine_id", 77L);
        ExplainMatchForYouActivity activity = Robolectric.buildActivity(ExplainMatchForYouActivity.class, intent).setup().get();
        // 87 from the stored row is formatted into the screen's text as "87% match for you".
        assertEquals("87% match for you", ((TextView) activity.findViewById(R.id.match_percentage)).getText().toString());

        activity.findViewById(R.id.positive).performClick();
        // The click only queues the signal; running the queued work is what sends it to
        // StubServer.
        WorkerTestSupport.runQueuedWork();

        assertTrue(activity.isFinishing());
        List<JsonObject> signals = StubServer.shared().signalsOf(userId);
        assertEquals(1, signals.size());
        // The signal carries the "wine_id" extra, 77, as its value, not the vintage id 501.
        assertEquals("MFY_WINE_POS", signals.get(0).get("type_name").getAsString());
        assertEquals(77L, signals.get(0).get("value").getAsLong());
    }
}
