/*
 * Follows club sign-up from WineClubPreviewActivity to WineClubOrderSummaryActivity. The test puts
 * a wine and a club with three box sizes on the shared StubServer, opens the preview for that club
 * and enters a postal code. It waits for the preview's summary, presses Continue and builds the
 * order summary from the intent the preview started.
 */
package com.soltator.checkout.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltator.checkout.R;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** Club sign-up goes on from the box preview to the club's order summary, with the chosen box. */
@RunWith(RobolectricTestRunner.class)
public class WineClubOrderSummaryActivityTest {

    @Test
    public void continuingFromThePreviewShowsTheChosenBoxInTheOrderSummary() throws Exception {
        StubServer server = StubServer.shared();
        WorkerTestSupport.signIn();
        // A vintage is added to the server along with the club before the preview opens.
        server.addVintage(server.addWine("Summary Red", "Summary Estate", server.addRegion("Sonoma"), "us", 1), "2020");
        // The box sizes and prices pair up by index: 3 with "75", 6 with "140" and 12 with "260".
        // The 6-bottle box later shows as "6 bottles for 140 USD".
        long clubId = server.addWineClub("us", "USD", 20, "0", new int[] {3, 6, 12}, new String[] {"75", "140", "260"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubPreviewActivity.class);
        intent.putExtra("wine_club_id", clubId);
        WineClubPreviewActivity preview = Robolectric.buildActivity(WineClubPreviewActivity.class, intent).setup().get();
        preview.binding.postalCode.setText("10001");
        preview.binding.postalCodeButton.performClick();
        View summary = preview.findViewById(com.soltator.marketsection.R.id.summary);
        // The summary appears after the postal code is checked off the main thread. Each pass
        // idles the main looper so posted results run, and sleeps 20 ms, for at most 250 passes,
        // or about 5 seconds.
        for (int i = 0; i < 250 && summary.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        preview.binding.continueButton.performClick();

        Intent next = Shadows.shadowOf(preview).getNextStartedActivity();
        assertEquals(WineClubOrderSummaryActivity.class.getName(), next.getComponent().getClassName());
        // The chosen tier travels as a Serializable extra, and the preview is expected to have the
        // 6-bottle box chosen without any tap on a size.
        assertEquals(6, ((WineClubOptions) next.getSerializableExtra("price_tier")).bottleCount);
        // The summary is built from the preview's own intent, so it gets the club id and tier the
        // preview sent.
        WineClubOrderSummaryActivity activity = Robolectric.buildActivity(WineClubOrderSummaryActivity.class, next).setup().get();
        assertEquals(clubId, activity.clubId);
        assertEquals("USD", activity.getCurrencyCode());
        assertEquals("6 bottles for 140 USD", ((TextView) activity.findViewById(R.id.club_order_price)).getText().toString());
    }
}
