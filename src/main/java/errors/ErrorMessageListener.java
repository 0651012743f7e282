package errors;

import android.content.Context;

import com.soltator.views.TextInputLayoutWithEditText;
import com.stripe.android.view.StripeEditText;

/**
 * Shows a card field's validation message on its input layout, in the error colour; no message
 * clears it.
 */
public final class ErrorMessageListener implements StripeEditText.ErrorMessageListener {
    private final TextInputLayoutWithEditText layout;

    /** The context is the layout's own; messages come already worded. */
    public ErrorMessageListener(TextInputLayoutWithEditText layout, Context context) {
        this.layout = layout;
    }

    @Override
    public void displayErrorMessage(String message) {
        layout.setError(message);
        if (message == null) {
            layout.setSmokeColor();
        } else {
            layout.setRubyColor();
        }
    }
}
