package app.checkout;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.views.CvcTextInputLayout;
import com.stripe.android.view.CardMultilineWidget;

import address.AddressIntentData;
import checkout.AddressFormController;
import tn.FormValues;

import soltator.web.app.R;

/**
 * The card step of a checkout: the card number, expiry and the security code, whose length
 * follows the card's brand as the number is typed, and the billing address form of the billing
 * country's format.
 */
public class BillingAddressActivity extends BaseActivity {
    /** The order summary starts the card step under this code (its onActivityResult reads 1003). */
    public static final int REQUEST_CODE = 1003;

    public Binding binding;
    /** The delivery country ("countryCode") and the billing address's country ("billing_country"). */
    public String countryCode;
    public String billingCountry;
    /** The billing address form, once the country's format has come. */
    public AddressFormController formController;
    /** The form's values as the screen last kept them (a restored instance's, else none yet). */
    public FormValues savedFormState = new FormValues();
    public boolean busy;
    /** The delivery address picked so far ("ARG_ADDRESS_INTENT_DATA"), handed back with the order. */
    public AddressIntentData addressIntentData;
    /** Where the checkout was started from ("tracking_source"), for the screen events. */
    public String trackingSource;
    /** Holds the purchase order the continue button builds (observed by DetailsObserver, which returns it). */
    public com.soltator.checkout.viewmodels.BillingAddressViewModel viewModel;

    /**
     * The views of the screen.
     */
    public static final class Binding {
        public final CardMultilineWidget cardWidget;
        public final CvcTextInputLayout cvcInput;
        public final View formContent;
        public final View sameAddressRow;
        public final CompoundButton sameAddressSwitch;
        public final ViewGroup billingAddressForm;

        Binding(CardMultilineWidget cardWidget, CvcTextInputLayout cvcInput, View formContent, View sameAddressRow,
                CompoundButton sameAddressSwitch, ViewGroup billingAddressForm) {
            this.cardWidget = cardWidget;
            this.cvcInput = cvcInput;
            this.formContent = formContent;
            this.sameAddressRow = sameAddressRow;
            this.sameAddressSwitch = sameAddressSwitch;
            this.billingAddressForm = billingAddressForm;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_address);
        binding = new Binding(findViewById(R.id.card_widget), findViewById(R.id.cvc_input), findViewById(R.id.form_content),
                findViewById(R.id.same_address_row), findViewById(R.id.same_address_switch), findViewById(R.id.billing_address_form));
        countryCode = getIntent().getStringExtra("countryCode");
        billingCountry = getIntent().getStringExtra("billing_country");
        addressIntentData = (AddressIntentData) getIntent().getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
        trackingSource = getIntent().getStringExtra("tracking_source");
        if (billingCountry == null) {
            billingCountry = countryCode == null ? "" : countryCode;
        }
        if (savedInstanceState != null && savedInstanceState.getSerializable("form_values") != null) {
            savedFormState = (FormValues) savedInstanceState.getSerializable("form_values");
        } else if (addressIntentData != null && addressIntentData.address != null) {
            // The billing address starts as the delivery address, the one it is expected to match.
            savedFormState.expected = new java.util.HashMap<>(addressIntentData.address);
            savedFormState.initialValues = new java.util.HashMap<>(addressIntentData.address);
        }
        if (binding.cardWidget.getCardNumberEditText() != null) {
            binding.cardWidget.getCardNumberEditText().setAfterTextChangedListener(new CardNumberTextWatcher(this));
        }
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(com.soltator.checkout.viewmodels.BillingAddressViewModel.class);
        findViewById(R.id.continue_button).setOnClickListener(v -> onContinue());
        // The billing country's address format lays the billing form out (o_2 kind 14).
        setBusy(true);
        app.support.AddressFormatRegistry.loadAddressFormat(this, new app.support.AddressFormatRegistry.AddressCallback() {
            @Override
            public void onAddressLoaded(com.soltator.jsonModels.address.AddressFormat addressFormat) {
                new androidx.lifecycle.o_2(BillingAddressActivity.this, 14).onChanged(new app.support.OrderResult.OrderSuccess<>(addressFormat));
            }

            @Override
            public void onError(String errorMessage) {
                new androidx.lifecycle.o_2(BillingAddressActivity.this, 14).onChanged(new app.support.OrderResult.OrderError(errorMessage, null));
            }
        }, billingCountry);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("form_values", formController != null && formController.formValues != null ? formController.formValues : savedFormState);
    }

    /**
     * Pays with the card typed: the order's payment side gets the billing address (the delivery
     * address when "same as shipping" is on), and the order goes back to the order summary with the
     * card. An incomplete card is marked by the card widget and nothing goes.
     */
    public void onContinue() {
        com.stripe.android.model.CardParams card = binding.cardWidget.getCardParams();
        if (card == null || busy) {
            return;
        }
        com.soltator.jsonModels.PurchaseOrderBody body = new com.soltator.jsonModels.PurchaseOrderBody();
        body.shipping = new com.soltator.jsonModels.PurchaseOrderBody.Party();
        body.payment = new com.soltator.jsonModels.PurchaseOrderBody.Party();
        boolean sameAsDelivery = binding.sameAddressRow.getVisibility() == View.VISIBLE && binding.sameAddressSwitch.isChecked();
        FormValues values = formController != null ? formController.formValues : null;
        if (sameAsDelivery || values == null) {
            body.payment.fullAddress = addressIntentData != null ? addressIntentData.address : null;
        } else {
            body.payment.fullAddress = values.currentValues != null ? values.currentValues : values.initialValues;
        }
        viewModel.getPurchaseOrderResult().removeObservers(this);
        viewModel.getPurchaseOrderResult().observe(this, new app.callbacks4.DetailsObserver(this, null, card, 1));
        viewModel.getPurchaseOrderResult().setValue(new app.support.OrderResult.OrderSuccess<>(body));
    }

    /** While busy (a request is out) the form takes no input. */
    public void setBusy(boolean busy) {
        this.busy = busy;
        binding.formContent.setEnabled(!busy);
        binding.formContent.setAlpha(busy ? 0.5f : 1f);
    }

    /** Asks for the card again when no saved card is kept with the billing address. */
    public void refreshBillingForm() {
        binding.cardWidget.setVisibility(savedFormState.savedCustomer == null ? View.VISIBLE : View.GONE);
        binding.cvcInput.setVisibility(savedFormState.savedCustomer == null ? View.VISIBLE : View.GONE);
    }
}
