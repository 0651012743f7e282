package checkout;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.soltator.checkout.activities.FinalDeliveryAddressConfirmationActivity;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.TextInputLayoutWithEditText;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;

/**
 * The address form of the shipping step: its required fields, the delivery country's address
 * format, and the confirmation of the address before the checkout goes on.
 */
public final class CheckoutHelper {
    public static final int DEFAULT_INDEX = 0;
    /** Request code of the address confirmation. */
    public static final int REQUEST_CONFIRM_ADDRESS = 1010;

    public final Activity activity;
    public final List<TextInputLayoutWithEditText> requiredFields = new ArrayList<>();
    public AddressFormat addressFormat;

    public CheckoutHelper(Activity activity) {
        this.activity = activity;
    }

    /** Marks the required fields left empty; whether there is one. */
    public boolean hasInvalidFields() {
        boolean invalid = false;
        for (TextInputLayoutWithEditText field : requiredFields) {
            if (TextUtils.isEmpty(field.getText())) {
                field.setRubyColor();
                invalid = true;
            }
        }
        return invalid;
    }

    /** Asks the user to confirm the delivery address; the answer comes back under REQUEST_CONFIRM_ADDRESS. */
    public void confirmAddress(Long cartId) {
        Intent intent = new Intent(activity, FinalDeliveryAddressConfirmationActivity.class);
        if (cartId != null) {
            intent.putExtra("ARG_SHOPPING_CART_ID", cartId.longValue());
        }
        activity.startActivityForResult(intent, REQUEST_CONFIRM_ADDRESS);
    }

    public static void trackStep(String step, String action, CartBackend cart) {
        CheckoutTracker.track(cart, Analytics.AnalyticsEvent.CHECKOUT_FLOW_STEP, "Step", step, "Action", action);
    }

    /** Shows the message as the field's error. */
    public static void showFieldError(Activity activity, TextInputLayout field, String message) {
        field.setError(message);
    }
}
