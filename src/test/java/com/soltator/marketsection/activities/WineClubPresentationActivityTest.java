/*
 * Checks that the club sign-up steps show three items with a filled-in band title, and that
 * tapping the last step returns RESULT_OK and finishes. The club is added on the StubServer,
 * fetched back through the REST interface and passed in the intent with its id.
 */
package com.soltator.marketsection.activities;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import api.CountryCodeHelper;
import checkout.ClubPriceHelper;

import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The club sign-up steps: the last step's banner sends the choice back to the landing page. */
@RunWith(RobolectricTestRunner.class)
public class WineClubPresentationActivityTest {

    @Test
    public void theLastStepReturnsOkToTheLandingPage() throws Exception {
        StubServer server = StubServer.shared();
        WorkerTestSupport.signIn();
        long clubId = server.addWineClub("us", "USD", 15, "0", new int[] {3, 6}, new String[] {"60", "120"});
        WineClub club = null;
        // Lists the clubs offered for "us" and keeps the one just added; club stays null if it is
        // not among them.
        for (WineClub offered : CountryCodeHelper.getRestInterface().getWineClubs("us", ClubPriceHelper.acquisitionSource).execute().body()) {
            if (offered.id == clubId) {
                club = offered;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubPresentationActivity.class);
        intent.putExtra("wine_club_id", clubId);
        intent.putExtra("wine_club", club);
        WineClubPresentationActivity activity = Robolectric.buildActivity(WineClubPresentationActivity.class, intent).setup().get();

        RecyclerView steps = activity.findViewById(R.id.recycler_view);
        steps.measure(0, 0);
        // A 5000-pixel height lets all three steps be bound, so positions 0 and 2 have view
        // holders.
        steps.layout(0, 0, 1000, 5000);
        assertEquals(3, steps.getAdapter().getItemCount());
        android.widget.TextView title = steps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.club_band_title);
        // The title must start with the smallest box, 3 bottles, and contain no unfilled "%"
        // placeholder. The text is the failure message, so a wrong title is shown.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("3 bottles every") && !title.getText().toString().contains("%"));
        // The last step's banner reports the choice back to the caller.
        steps.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
