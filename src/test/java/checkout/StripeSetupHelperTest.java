/*
 * Tests StripeSetupHelper.buildBillingDetails, which fills Stripe billing details from an
 * AddressForm's values as an AddressFormat directs. Formats come either from the app's
 * AddressFormatRegistry, loaded through StubServer, or parsed straight from JSON whose fields map
 * form keys to parts such as NAME and POSTAL_CODE. The tests check that each value lands in its
 * part and that a value the format does not ask for, such as a typed state, is left out.
 */
package checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.soltator.jsonModels.address.AddressFormat;
import com.stripe.android.model.PaymentMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import app.support.AddressFormatRegistry;

import forms.AddressForm;
import stubs.server.StubServer;

/**
 * Billing details for a card set up with Stripe, read from an address form laid out by a
 * country's address format.
 */
@RunWith(RobolectricTestRunner.class)
public class StripeSetupHelperTest {

    private static AddressFormat format(String json) {
        return new Gson().fromJson(json, AddressFormat.class);
    }

    /** The country's format as the backend sends it, through the app's format registry. */
    private static AddressFormat loadFormat(String country) throws Exception {
        // The result is discarded; only the call's effect of getting the shared server matters
        // before the registry loads.
        StubServer.shared();
        AtomicReference<AddressFormat> loaded = new AtomicReference<>();
        AddressFormatRegistry.loadAddressFormat(RuntimeEnvironment.getApplication(), new AddressFormatRegistry.AddressCallback() {
            @Override
            public void onAddressLoaded(AddressFormat addressFormat) {
                loaded.set(addressFormat);
            }

            @Override
            public void onError(String errorMessage) {
                // A load error fails the test through an AssertionError instead of being stored;
                // if no callback ever comes, the loop below gives up and null is returned.
                throw new AssertionError(errorMessage);
            }
        }, country);
        // Up to 200 rounds of a 10 ms sleep, about 2 seconds, each idling the Robolectric main
        // looper so callbacks posted there run; it stops as soon as a format is stored.
        for (int i = 0; i < 200 && loaded.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return loaded.get();
    }

    @Test
    public void theFormsValuesGoWhereTheCountrysFormatSays() throws Exception {
        AddressFormat us = loadFormat("US");
        AddressForm form = new AddressForm();
        form.values.put("name", "Ada Lovelace");
        form.values.put("street", "12 Main St");
        form.values.put("street2", "Apt 3");
        form.values.put("city", "Springfield");
        form.values.put("state", "IL");
        form.values.put("zip", "62701");
        form.values.put("country", "US");
        form.values.put("email", "ada@example.org");
        form.values.put("phone", "+1 555 0100");

        PaymentMethod.BillingDetails details = StripeSetupHelper.buildBillingDetails(us, form);

        assertEquals("Ada Lovelace", details.name);
        assertEquals("ada@example.org", details.email);
        assertEquals("+1 555 0100", details.phone);
        assertEquals("12 Main St", details.address.getLine1());
        assertEquals("Apt 3", details.address.getLine2());
        assertEquals("Springfield", details.address.getCity());
        assertEquals("IL", details.address.getState());
        assertEquals("62701", details.address.getPostalCode());
        assertEquals("US", details.address.getCountry());
    }

    @Test
    public void aCountryWithoutStatesGivesNoState() throws Exception {
        AddressFormat nl = loadFormat("nl");
        AddressForm form = new AddressForm();
        form.values.put("name", "Jan Jansen");
        form.values.put("zip", "1011 AB");
        // The state is filled in, but this country's format has no state field, so the billing
        // address must come back without one.
        form.values.put("state", "typed but not asked for");

        PaymentMethod.BillingDetails details = StripeSetupHelper.buildBillingDetails(nl, form);

        assertEquals("Jan Jansen", details.name);
        assertEquals("1011 AB", details.address.getPostalCode());
        assertNull(details.address.getState());
    }

    @Test
    public void partsTheFormatDoesNotAskForStayEmpty() {
        // Only name and postcode are mapped, so state and email have nowhere to go and stay null
        // even though the form holds a state.
        AddressFormat noState = format("{\"fields\":{\"name\":{\"mapping\":\"NAME\"},"
                + "\"postcode\":{\"mapping\":\"POSTAL_CODE\"}}}");
        AddressForm form = new AddressForm();
        form.values.put("name", "Jan Jansen");
        // Form keys follow the format's field names, here postcode rather than the zip key of the
        // US test.
        form.values.put("postcode", "1011 AB");
        form.values.put("state", "typed but not asked for");

        PaymentMethod.BillingDetails details = StripeSetupHelper.buildBillingDetails(noState, form);

        assertEquals("Jan Jansen", details.name);
        assertEquals("1011 AB", details.address.getPostalCode());
        assertNull(details.address.getState());
        assertNull(details.email);
    }
}
