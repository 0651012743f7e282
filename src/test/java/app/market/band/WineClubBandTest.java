/*
 * Tests WineClubBand against one wine club offered in New Zealand on the stub server. Loading
 * returns that club and stores its id and option details in preferences. Its view holder's buttons
 * start the preview and landing screens, and a user who has paid for the club gets no banner.
 * setUp sets the locale, signs in a new user, saves the wine club tweaks and builds the band. load
 * returns the delivered item, "hidden" on error, or "nothing" if no callback ran before loadItems
 * returned.
 */
package app.market.band;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrorel.WineListAdapter;
import app.support.AppConfig;
import app.support.TweaksOverrideStore;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.activities.WineClubMainActivity;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import loader.ResultCallback;

import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;
import stubs.server.TestPayments;

/**
 * The market's wine club banner: the first club on offer unless the user is subscribed to it; its
 * taps open the club's box preview or landing screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WineClubBandTest {
    private final Locale locale = Locale.getDefault();
    private StubServer server;
    private UserBackend user;
    /** The one club the tests offer, for each test's new user. */
    private static long clubId;
    private WineClubBand band;

    @Before
    public void setUp() throws Exception {
        // A country no other test opens a club in: the banner shows the first club on offer.
        Locale.setDefault(new Locale("en", "NZ"));
        server = StubServer.shared();
        user = WorkerTestSupport.signIn();
        AppConfig.instance = null;
        TweaksOverrideStore store = new TweaksOverrideStore(CoreApplication.getInstance().getPreferences());
        Map<String, String> overrides = store.getTweaksOverride();
        // AppConfig is reset just above so that these string overrides, saved before the band is
        // built, aren't hidden by an earlier config.
        overrides.put("wine_club_position", "2");
        overrides.put("wine_club_entry_points", "1");
        store.saveTweaksOverride(overrides);
        // clubId is static and zero only before the first setUp, so the shared server gets the
        // club once and later tests reuse its id.
        if (clubId == 0) {
            // A club in "nz" priced in NZD with bottle counts 3, 6 and 12; the second of these, 6,
            // is what the preferences check reads as option 2.
            clubId = server.addWineClub("nz", "NZD", 25, "0", new int[] {3, 6, 12}, new String[] {"60", "110", "200"});
        }
        band = new WineClubBand(new WineListAdapter(), Robolectric.buildActivity(FragmentActivity.class).setup().get());
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        // The next test reads its own app's settings, without these overrides.
        AppConfig.instance = null;
    }

    private Object load() throws Exception {
        Object[] outcome = {"nothing"};
        band.loadItems(new ResultCallback<Object>() {
            @Override
            public void onLoaded(Object item) {
                outcome[0] = item;
            }

            @Override
            public void onError() {
                outcome[0] = "hidden";
            }
        });
        return outcome[0];
    }

    @Test
    public void aClubOnOfferShowsTheBannerWhoseTapOpensItsPreview() throws Exception {
        WineClub club = (WineClub) load();
        assertEquals(clubId, club.id);
        SharedPreferences preferences = CoreApplication.instance.getPreferences();
        assertEquals(clubId, preferences.getLong("AVAILABLE_WINE_CLUB_ID", 0));
        // Option 2 is the second bottle count given to addWineClub: 6.
        assertEquals(6, preferences.getInt("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT", 0));

        // The loaded club is added to the band's items so binding position 0 shows it.
        band.items.add(club);
        RecyclerView.ViewHolder holder = band.onCreateViewHolder(new FrameLayout(band.activity));
        band.onBind(holder, 0);
        // The club's first option, as often as the club sends a box.
        assertEquals("3 bottles every 3 months. Skip or cancel any time.",
                ((WineClubBand.WineClubViewHolder) holder).deliverySkipText.getText().toString());
        ((WineClubBand.WineClubViewHolder) holder).previewFirstBox.performClick();
        Intent opened = shadowOf(band.activity).getNextStartedActivity();
        assertEquals(WineClubPreviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(clubId, opened.getLongExtra("wine_club_id", 0));
        // "Learn more" opens the club's landing screen.
        ((WineClubBand.WineClubViewHolder) holder).learnMoreButton.performClick();
        opened = shadowOf(band.activity).getNextStartedActivity();
        assertEquals(WineClubMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(clubId, opened.getLongExtra("wine_club_id", 0));
    }

    @Test
    public void aSubscriberToTheClubGetsNoBanner() throws Exception {
        // After this user's payment for the club is recorded, the load ends in onError and the
        // subscribed flag is stored.
        TestPayments.markClubPaid(server, user.getId(), clubId, 1);
        assertEquals("hidden", load());
        assertTrue(CoreApplication.instance.getPreferences().getBoolean("WINE_CLUB_SUBSCRIBED", false));
    }
}
