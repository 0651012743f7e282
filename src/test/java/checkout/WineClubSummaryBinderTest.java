/*
 * Drives the club preview flow and renders its result. StubServer gets two wines and a club,
 * ClubPreviewViewModel is given a postal code and then the club's second option, and the resulting
 * MixedCaseWithCosts is bound by WineClubSummaryBinder into the wine_club_box_summary layout. The
 * view is measured and laid out at 1080 px wide before its list and texts are read. The locale is
 * pinned to US in setUp so prices read like "$108", and the user is signed in before each test.
 */
package checkout;

import com.soltator.workers.WorkerTestSupport;

import static com.soltator.workers.WorkerTestSupport.awaitValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import club.dorreria.ClubPreviewViewModel;

import com.soltator.checkout.R;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * A club box previewed by the stand-in server for a postal code and option, shown as its price
 * summary.
 */
@RunWith(RobolectricTestRunner.class)
public class WineClubSummaryBinderTest {
    private StubServer server;
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        locale = Locale.getDefault();
        // Locale.setDefault is JVM-wide, so the old value is saved here for tearDown to restore.
        Locale.setDefault(Locale.US);
        server = StubServer.shared();
        WorkerTestSupport.signIn();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void previewedBoxShowsItsWinesDiscountShippingAndTotal() throws Exception {
        server.addVintage(server.addWine("Summit Red", "Summit", server.addRegion("Napa"), "us", 1), "2018");
        server.addVintage(server.addWine("Summit White", "Summit", server.addRegion("Napa"), "us", 2), "2021");
        long clubId = server.addWineClub("us", "USD", 10, "0", new int[] {3, 6}, new String[] {"60", "120"});
        Map<String, Object> state = new HashMap<>();
        state.put("wine_club_id", clubId);
        state.put("TRACKING_EVENT_ACTION", Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION);
        ClubPreviewViewModel viewModel = new ClubPreviewViewModel(new SavedStateHandle(state));
        // Empty forever-observers keep both LiveData active for the whole test, so their values
        // are produced without a lifecycle owner and can be polled through getValue.
        viewModel.clubsLiveData.observeForever(v -> { });
        viewModel.previewLiveData.observeForever(v -> { });
        viewModel.updatePostalCode("94110", false);
        WineClub club = (WineClub) awaitValue(viewModel.clubsLiveData::getValue);
        // The second option is the one the checks below price at 120 dollars for 6 bottles.
        WineClubOptions option = club.options.get(1);
        viewModel.optionLiveData.setValue(option);
        MixedCaseWithCosts preview = (MixedCaseWithCosts) awaitValue(viewModel.previewLiveData::getValue);
        assertNotNull(preview);

        // An AppCompat theme is wrapped around the application context so the layout's themed
        // attributes resolve on inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light);
        FrameLayout parent = new FrameLayout(context);
        // The parent supplies layout params while attachToRoot is false; the view is then added by
        // hand.
        View summary = LayoutInflater.from(context).inflate(R.layout.wine_club_box_summary, parent, false);
        parent.addView(summary);
        WineClubSummaryBinder.bindSummary(preview, summary, option);
        // An exact width and an unspecified height give the summary real sizes, as on screen, at
        // whatever height it needs.
        summary.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        summary.layout(0, 0, 1080, summary.getMeasuredHeight());

        assertEquals(View.VISIBLE, summary.getVisibility());
        RecyclerView lines = summary.findViewById(R.id.mixed_case_content);
        // One list row per content entry of the preview; with two wines added, at least two rows
        // are expected.
        assertEquals(preview.contents.size(), lines.getAdapter().getItemCount());
        assertTrue(lines.getAdapter().getItemCount() >= 2);
        // 10 % of the 120 dollar box comes off; US shipping at no cost reads "included".
        assertEquals(View.VISIBLE, summary.findViewById(R.id.welcome_offer_amount).getVisibility());
        assertTrue(text(summary, R.id.welcome_offer_amount), text(summary, R.id.welcome_offer_amount).contains("$12"));
        assertTrue(text(summary, R.id.welcome_offer).contains("10"));
        assertEquals(context.getString(R.string.included), text(summary, R.id.shipping_price));
        // 120 less the 12 dollar discount is 108, with nothing added for shipping.
        assertEquals("$108", text(summary, R.id.total_price));
        assertTrue(text(summary, R.id.total).contains("6"));
    }
}
