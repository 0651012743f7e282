/*
 * Exercises the club box preview against the StubServer. Entering a postal code loads the club;
 * the screen then shows its prices, the default box's total and its selling points. Choosing
 * another price changes the total asynchronously, and an unknown club shows the unavailable
 * status. Setup signs in and sets the default locale to US so prices format in dollars; tearDown
 * restores the saved locale.
 */
package com.soltator.marketsection.activities;

import com.soltator.workers.WorkerTestSupport;

import static com.soltator.workers.WorkerTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Club sign-up's box preview, as the club band and the club landing open it, against the
 * stand-in server: a postal code finds the club, a price is chosen, and the box's costs show.
 */
@RunWith(RobolectricTestRunner.class)
public class WineClubPreviewActivityTest {
    private StubServer server;
    /**
     * Saved in setUp before being changed; tearDown restores it.
     */
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        server = StubServer.shared();
        WorkerTestSupport.signIn();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void aPostalCodeShowsTheClubsPricesAndTheChosenBox() throws Exception {
        server.addVintage(server.addWine("Preview Red", "Preview Estate", server.addRegion("Paso Robles"), "us", 1), "2020");
        long clubId = server.addWineClub("us", "USD", 20, "0", new int[] {3, 6, 12}, new String[] {"75", "140", "260"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubPreviewActivity.class);
        intent.putExtra("wine_club_id", clubId);
        WineClubPreviewActivity activity = Robolectric.buildActivity(WineClubPreviewActivity.class, intent).setup().get();

        activity.binding.postalCode.setText("10001");
        // Submitting the postal code starts the club lookup; the summary becomes visible only once
        // the club is loaded.
        activity.binding.postalCodeButton.performClick();
        View summary = activity.findViewById(R.id.summary);
        await(() -> summary.getVisibility() == View.VISIBLE);

        assertNotNull(activity.club);
        assertEquals(View.VISIBLE, activity.binding.priceRow.getVisibility());
        RecyclerView prices = activity.findViewById(R.id.maximum_price_recycler_view);
        // One price per box size added on the server: 3, 6 and 12 bottles.
        assertEquals(3, prices.getAdapter().getItemCount());
        // Six bottles is the default box: 140 dollars less the 20 % welcome offer.
        assertEquals(6, activity.viewModel.optionLiveData.getValue().bottleCount);
        // 140 less 20 % is 140 × 0.8 = 112.
        assertEquals("$112", ((TextView) activity.findViewById(R.id.total_price)).getText().toString());
        assertTrue(activity.binding.continueButton.isEnabled());
        // The club's selling points: its send interval, cancel any time, and US shipping.
        RecyclerView points = activity.binding.sellingPoints;
        // Exact width and unspecified height, so all three points are laid out and getChildAt
        // returns each one.
        points.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        points.layout(0, 0, 1080, points.getMeasuredHeight());
        assertEquals(3, points.getAdapter().getItemCount());
        assertEquals("3 bottles every 3 months", ((TextView) points.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.shipping_included), ((TextView) points.getChildAt(2)).getText().toString());

        // Choosing the twelve-bottle price previews that box instead.
        activity.onPositionSelected(2);
        // The total updates asynchronously: 260 less 20 % is 260 × 0.8 = 208.
        await(() -> "$208".equals(((TextView) activity.findViewById(R.id.total_price)).getText().toString()));
        assertEquals("$208", ((TextView) activity.findViewById(R.id.total_price)).getText().toString());
    }

    @Test
    public void aClubThatDoesNotExistSaysSo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubPreviewActivity.class);
        // An id with no club seeded on the server.
        intent.putExtra("wine_club_id", 987654321L);
        WineClubPreviewActivity activity = Robolectric.buildActivity(WineClubPreviewActivity.class, intent).setup().get();
        activity.binding.postalCode.setText("10001");
        activity.binding.postalCodeButton.performClick();
        String expected = activity.getString(R.string.wine_club_not_available);
        await(() -> expected.equals(activity.binding.status.getText().toString()));
        assertEquals(expected, activity.binding.status.getText().toString());
        // The price row stays hidden when no club is found.
        assertEquals(View.GONE, activity.binding.priceRow.getVisibility());
    }
}
