/*
 * Tests what ReferralBand's load gives under the referral_program tweak for two default locales,
 * and that its action button starts ReferralCodeActivity. load returns "shown" when the callback
 * gets an item and "hidden" on error. It reads the result right after loadItems, so it counts on
 * the callback running before loadItems returns. The default locale is saved per instance and put
 * back in tearDown.
 */
package app.market.band;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import app.dalrorel.WineListAdapter;
import app.support.AppConfig;
import app.support.TweaksOverrideStore;

import com.soltator.CoreApplication;
import com.soltator.marketsection.activities.ReferralCodeActivity;

import loader.ResultCallback;

import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The market's referral banner, shown by the referral_program setting outside Sweden; its button opens the referral codes. */
@RunWith(RobolectricTestRunner.class)
public class ReferralBandTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    private static String load(ReferralBand band) throws Exception {
        // A one-element array lets the anonymous callback set a value the method returns; it stays
        // null if neither callback runs.
        String[] outcome = new String[1];
        band.loadItems(new ResultCallback<Object>() {
            @Override
            public void onLoaded(Object item) {
                outcome[0] = "shown";
            }

            @Override
            public void onError() {
                outcome[0] = "hidden";
            }
        });
        return outcome[0];
    }

    @Test
    public void theProgramShowsTheBannerExceptInSweden() throws Exception {
        WorkerTestSupport.setUp();
        // Resetting the shared AppConfig instance keeps a config built by an earlier test from
        // standing in for the override saved below.
        AppConfig.instance = null;
        TweaksOverrideStore store = new TweaksOverrideStore(CoreApplication.getInstance().getPreferences());
        Map<String, String> overrides = store.getTweaksOverride();
        overrides.put("referral_program", "1");
        store.saveTweaksOverride(overrides);
        ReferralBand band = new ReferralBand(new WineListAdapter(), Robolectric.buildActivity(Activity.class).setup().get());

        // Same band, same setting: with a US default locale the banner shows, and with sv-SE it is
        // hidden.
        Locale.setDefault(Locale.US);
        assertEquals("shown", load(band));
        Locale.setDefault(new Locale("sv", "SE"));
        assertEquals("hidden", load(band));

        // Its button opens the referral codes.
        ((ReferralBand.ReferralViewHolder) band.onCreateViewHolder(new FrameLayout(band.activity))).actionButton.performClick();
        assertEquals(ReferralCodeActivity.class.getName(), shadowOf(band.activity).getNextStartedActivity().getComponent().getClassName());
    }
}
