/*
 * Drives the billing-and-card screen under Robolectric. The first test types card numbers into the
 * card widget and reads the security-code field's single length filter after each one. The two
 * form tests start the screen for country us against the stub server and wait until the address
 * form controller exists. They then read the form's field hints, or the visibility of the
 * same-address row, its switch and the form.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;

import com.stripe.android.model.CardBrand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Typing a card number on the card step: the security code takes as many digits as the card's
 * brand uses. The billing form is laid out by the billing country's address format; it starts as
 * the delivery address, hidden behind the "same as shipping" switch until that is switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingCardTest {

    /**
     * Fails unless the security-code field has exactly one input filter, and that filter must be a
     * length filter; returns its maximum.
     */
    private static int cvcMaxLength(BillingAddressActivity activity) {
        InputFilter[] filters = activity.binding.cvcInput.getCvcEditText().getFilters();
        assertEquals(1, filters.length);
        return ((InputFilter.LengthFilter) filters[0]).getMax();
    }

    /**
     * Sets the whole number and waits up to 100 rounds of 20 ms, two seconds in all, for the
     * expected brand. It then appends a space and idles the looper; if the brand never arrives the
     * loop just ends and the caller's length check fails.
     */
    private static void type(BillingAddressActivity activity, String number, CardBrand expected) throws Exception {
        activity.binding.cardWidget.getCardNumberEditText().setText(number);
        // The brand is worked out off the main thread; the next edit sees it.
        for (int i = 0; i < 100 && activity.binding.cardWidget.getCardNumberEditText().getCardBrand() != expected; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        activity.binding.cardWidget.getCardNumberEditText().append(" ");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anAmexCardTakesAFourDigitCodeAndOthersThree() throws Exception {
        BillingAddressActivity activity = Robolectric.buildActivity(BillingAddressActivity.class).setup().get();
        // Before any number is typed, the limit is 3.
        assertEquals(3, cvcMaxLength(activity));

        type(activity, "3782 822463 10005", CardBrand.AmericanExpress);
        assertEquals(4, cvcMaxLength(activity));

        // Each call replaces the whole number, so the limit returns from 4 to 3 once the brand
        // changes back.
        type(activity, "4242 4242 4242 4242", CardBrand.Visa);
        assertEquals(3, cvcMaxLength(activity));
    }

    @Test
    public void theBillingFormFollowsTheCountrysFormat() throws Exception {
        // The stub server is obtained before the screen starts, because the screen asks it for the
        // country's address format.
        com.soltator.workers.WorkerTestSupport.setUp();
        stubs.server.StubServer.shared();
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), BillingAddressActivity.class).putExtra("countryCode", "us");
        BillingAddressActivity activity = Robolectric.buildActivity(BillingAddressActivity.class, intent).setup().get();
        // Waits up to 750 rounds of 20 ms, about 15 seconds, idling the main looper each round
        // until the form controller appears; the fields are read only after that.
        for (int i = 0; i < 750 && activity.formController == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        java.util.List<String> fields = new java.util.ArrayList<>();
        // Every child of the form is cast to TextInputLayout, so any other kind of view in the
        // form fails the test.
        for (int i = 0; i < activity.binding.billingAddressForm.getChildCount(); i++) {
            fields.add(String.valueOf(((com.google.android.material.textfield.TextInputLayout) activity.binding.billingAddressForm.getChildAt(i)).getHint()));
        }
        assertEquals(java.util.Arrays.asList("Name", "Street", "Street, line 2", "Zip code", "City", "State", "Country"), fields);
        // With no delivery address in the intent, the same-address row stays hidden, and the
        // screen must no longer be busy.
        assertEquals(android.view.View.GONE, activity.binding.sameAddressRow.getVisibility());
        org.junit.Assert.assertFalse(activity.busy);
    }

    @Test
    public void theDeliveryAddressIsTheBillingAddressUntilSwitchedOff() throws Exception {
        com.soltator.workers.WorkerTestSupport.setUp();
        stubs.server.StubServer.shared();
        // The delivery address is a map from field name to value, handed to the screen as an
        // intent extra.
        address.AddressIntentData delivery = new address.AddressIntentData();
        delivery.address = new java.util.HashMap<>();
        String[][] fields = {{"name", "Ann Buyer"}, {"street", "1 Vine St"}, {"zip", "94559"}, {"city", "Napa"}, {"state", "CA"}, {"country", "us"}};
        for (String[] field : fields) {
            delivery.address.put(field[0], field[1]);
        }
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), BillingAddressActivity.class)
                .putExtra("countryCode", "us").putExtra("ARG_ADDRESS_INTENT_DATA", delivery);
        BillingAddressActivity activity = Robolectric.buildActivity(BillingAddressActivity.class, intent).setup().get();
        // Uses the shared await helper in place of a hand-written polling loop.
        com.soltator.workers.WorkerTestSupport.await(() -> activity.formController != null);

        // With a delivery address given, the row shows, the switch starts on and the form is
        // hidden; one click turns the switch off and shows the form.
        assertEquals(android.view.View.VISIBLE, activity.binding.sameAddressRow.getVisibility());
        org.junit.Assert.assertTrue(activity.binding.sameAddressSwitch.isChecked());
        assertEquals(android.view.View.GONE, activity.binding.billingAddressForm.getVisibility());
        activity.binding.sameAddressSwitch.performClick();
        assertEquals(android.view.View.VISIBLE, activity.binding.billingAddressForm.getVisibility());
    }
}
