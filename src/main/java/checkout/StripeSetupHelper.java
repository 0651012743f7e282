/*
 * Prepares Stripe card setup. buildBillingDetails turns an address form into Stripe billing
 * details: each AddressMappingField is turned into a form key through AddressFieldMapper.keyFor,
 * so the address format decides which form entry feeds each Stripe field. An instance holds a
 * Stripe client built with the publishable key string resource. confirmSetup pairs the payment
 * method params with a SetupIntent client secret and starts confirmation from the stored activity.
 */
package checkout;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.Stripe;
import com.stripe.android.model.Address;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.checkout.R;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;

import forms.AddressForm;

public final class StripeSetupHelper {
    public static PaymentMethod.BillingDetails buildBillingDetails(AddressFormat addressFormat, AddressForm form) {
        PaymentMethod.BillingDetails.Builder builder = new PaymentMethod.BillingDetails.Builder();
        Address.Builder builder2 = new Address.Builder();
        // State, city, country, postal code and both street lines go into the nested Address,
        // while email, name and phone are set on the billing details themselves.
        builder2.setState(form.values.get(AddressFieldMapper.keyFor(addressFormat, AddressMappingField.STATE)));
        builder2.setCity(form.values.get(AddressFieldMapper.keyFor(addressFormat, AddressMappingField.CITY)));
        String country = form.values.get(AddressFieldMapper.keyFor(addressFormat, AddressMappingField.COUNTRY_CODE));
        builder2.setCountry(country);
        builder2.setPostalCode(form.values.get(AddressFieldMapper.keyFor(addressFormat, AddressMappingField.POSTAL_CODE)));
        builder2.setLine1(form.values.get(AddressFieldMapper.keyFor(addressFormat, AddressMappingField.STREET)));
        builder2.setLine2(form.values.get(AddressFieldMapper.keyFor(addressFormat, AddressMappingField.STREET2)));
        return builder.setAddress(builder2.build()).setEmail(form.values.get(AddressFieldMapper.keyFor(addressFormat, AddressMappingField.EMAIL_ADDRESS))).setName(form.values.get(AddressFieldMapper.keyFor(addressFormat, AddressMappingField.NAME))).setPhone(form.values.get(AddressFieldMapper.keyFor(addressFormat, AddressMappingField.PHONE_NUMBER))).build();
    }

    public final AppCompatActivity activity;
    public final Stripe stripe;

    /**
     * The client reads the publishable key from resources once here; confirmSetup reads the same
     * key again for PaymentConfiguration.
     */
    public StripeSetupHelper(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
        this.stripe = new Stripe(appCompatActivity, appCompatActivity.getString(R.string.STRIPE_PUBLISHABLE_KEY));
    }

    public final void confirmSetup(PaymentMethodCreateParams paymentMethodCreateParams, String clientSecret) {
        ConfirmSetupIntentParams create = ConfirmSetupIntentParams.create(paymentMethodCreateParams, clientSecret);
        Context context = this.activity;
        // Runs on each confirmation, before confirmSetupIntent, so the global Stripe configuration
        // holds the key that this client also uses.
        PaymentConfiguration.init(context, context.getString(R.string.STRIPE_PUBLISHABLE_KEY));
        this.stripe.confirmSetupIntent(this.activity, create);
    }
}
