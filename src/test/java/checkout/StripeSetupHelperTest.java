package checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.soltator.jsonModels.address.AddressFormat;
import com.stripe.android.model.PaymentMethod;

import org.junit.Test;

import forms.AddressForm;

/**
 * Billing details for a card set up with Stripe, read from an address form laid out by a
 * country's address format.
 */
public class StripeSetupHelperTest {

    private static AddressFormat format(String json) {
        return new Gson().fromJson(json, AddressFormat.class);
    }

    @Test
    public void theFormsValuesGoWhereTheFormatSays() {
        AddressFormat us = format("{\"fields\":{"
                + "\"full_name\":{\"mapping\":\"NAME\"},\"address1\":{\"mapping\":\"STREET\"},"
                + "\"address2\":{\"mapping\":\"STREET2\"},\"town\":{\"mapping\":\"CITY\"},"
                + "\"state\":{\"mapping\":\"STATE\"},\"zip\":{\"mapping\":\"POSTAL_CODE\"},"
                + "\"country\":{\"mapping\":\"COUNTRY_CODE\"},\"email\":{\"mapping\":\"EMAIL_ADDRESS\"},"
                + "\"phone\":{\"mapping\":\"PHONE_NUMBER\"}}}");
        AddressForm form = new AddressForm();
        form.values.put("full_name", "Ada Lovelace");
        form.values.put("address1", "12 Main St");
        form.values.put("address2", "Apt 3");
        form.values.put("town", "Springfield");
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
    public void partsTheFormatDoesNotAskForStayEmpty() {
        AddressFormat noState = format("{\"fields\":{\"name\":{\"mapping\":\"NAME\"},"
                + "\"postcode\":{\"mapping\":\"POSTAL_CODE\"}}}");
        AddressForm form = new AddressForm();
        form.values.put("name", "Jan Jansen");
        form.values.put("postcode", "1011 AB");
        form.values.put("state", "typed but not asked for");

        PaymentMethod.BillingDetails details = StripeSetupHelper.buildBillingDetails(noState, form);

        assertEquals("Jan Jansen", details.name);
        assertEquals("1011 AB", details.address.getPostalCode());
        assertNull(details.address.getState());
        assertNull(details.email);
    }
}
