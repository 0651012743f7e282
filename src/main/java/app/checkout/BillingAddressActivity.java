package app.checkout;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.views.CvcTextInputLayout;
import com.stripe.android.view.CardMultilineWidget;

import soltator.web.app.R;

/**
 * The card step of a checkout: the card number, expiry and the security code, whose length
 * follows the card's brand as the number is typed.
 */
public class BillingAddressActivity extends BaseActivity {

    public Binding binding;

    /**
     * The views of the screen.
     */
    public static final class Binding {
        public final CardMultilineWidget cardWidget;
        public final CvcTextInputLayout cvcInput;

        Binding(CardMultilineWidget cardWidget, CvcTextInputLayout cvcInput) {
            this.cardWidget = cardWidget;
            this.cvcInput = cvcInput;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_address);
        binding = new Binding(findViewById(R.id.card_widget), findViewById(R.id.cvc_input));
        if (binding.cardWidget.getCardNumberEditText() != null) {
            binding.cardWidget.getCardNumberEditText().setAfterTextChangedListener(new CardNumberTextWatcher(this));
        }
    }
}
