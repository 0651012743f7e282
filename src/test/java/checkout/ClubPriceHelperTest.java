/*
 * Tests ClubPriceHelper against clubs built in memory and against StubServer. bind puts options
 * into a club, lets bindDiscountViews fill a discount and a shipping TextView, and reads each back
 * only if visible, so a hidden view becomes null. The default locale is pinned to US around each
 * test so amounts format like "$40". The subscription test signs in and adds a club on the server,
 * then expects fetchSubscriptionForClub to find nothing and store false in preferences until a
 * payment is marked, after which it finds the subscription and stores true.
 */
package checkout;

import com.soltator.workers.WorkerTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;


import com.soltator.CoreApplication;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;
import stubs.server.TestPayments;

/**
 * The club price helpers: the welcome discount as "up to" or exact, the shipping wording, and
 * the user's subscription to a club.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubPriceHelperTest {
    private Locale locale;

    @Before
    public void setUp() {
        // The previous default is kept so tearDown can restore it, since Locale.setDefault is
        // JVM-wide and would otherwise leak into later tests.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    /**
     * Percent and amount may be null, so a test can build percent-only or amount-only options;
     * shipping is always set and the currency is always USD.
     */
    private static WineClubOptions option(Integer percent, String amount, String shipping) {
        WineClubOptions option = new WineClubOptions();
        option.discountPercentage = percent;
        option.discountAmount = amount == null ? null : new BigDecimal(amount);
        option.shippingCost = new BigDecimal(shipping);
        option.currencyCode = Currency.getInstance("USD");
        return option;
    }

    private static String[] bind(WineClubOptions... options) {
        WineClub club = new WineClub();
        club.options = new ArrayList<>();
        for (WineClubOptions option : options) {
            club.options.add(option);
        }
        TextView discount = new TextView(RuntimeEnvironment.getApplication());
        TextView shipping = new TextView(RuntimeEnvironment.getApplication());
        ClubPriceHelper.bindDiscountViews(club, discount, shipping);
        // Index 0 is the discount label and index 1 the shipping label; null means the helper hid
        // that view.
        return new String[] {
                discount.getVisibility() == View.VISIBLE ? discount.getText().toString() : null,
                shipping.getVisibility() == View.VISIBLE ? shipping.getText().toString() : null};
    }

    @Test
    public void theUsersSubscriptionToAClubIsFoundOnlyOncePaid() throws Exception {
        StubServer server = StubServer.shared();
        UserBackend user = WorkerTestSupport.signIn();
        long clubId = server.addWineClub("us", "USD", 10, "0", new int[] {3, 6}, new String[] {"60", "120"});
        WineClub club = new WineClub();
        club.id = clubId;
        SharedPreferences preferences = CoreApplication.getInstance().getPreferences();

        assertNull(ClubPriceHelper.fetchSubscriptionForClub(club));
        // A default of true makes this pass only if false was actually written, not merely left
        // unset.
        assertFalse(preferences.getBoolean("WINE_CLUB_SUBSCRIBED", true));

        // The option index 1 is the one whose bottle count the next lines expect to be 6.
        TestPayments.markClubPaid(server, user.getId(), clubId, 1);
        WineClubSubscriptionInfo info = ClubPriceHelper.fetchSubscriptionForClub(club);
        assertNotNull(info);
        assertEquals(6, info.selectedOption.bottleCount);
        // A default of false here shows the key was written true by the paid lookup.
        assertTrue(preferences.getBoolean("WINE_CLUB_SUBSCRIBED", false));
    }

    @Test
    public void percentDiscountsShowTheLargestAsUpToUnlessAllAreTheSame() {
        // 10 and 20 differ, so the largest, 20, gets "Up to"; two options at 15 drop the prefix.
        assertEquals("Up to 20% off", bind(option(10, null, "0"), option(20, null, "0"))[0]);
        assertEquals("15% off", bind(option(15, null, "0"), option(15, null, "0"))[0]);
    }

    @Test
    public void amountDiscountsAndShipping() {
        String[] labels = bind(option(null, "25", "0"), option(null, "40", "9.95"));
        assertEquals("Up to $40 off", labels[0]);
        // One option charges shipping, so the club does not advertise it as included.
        assertEquals(null, labels[1]);
        // With both options at 25 and zero shipping, the discount loses "Up to" and the shipping
        // line is shown.
        labels = bind(option(null, "25", "0"), option(null, "25", "0"));
        assertEquals("$25 off", labels[0]);
        assertEquals("Shipping included", labels[1]);
    }
}
