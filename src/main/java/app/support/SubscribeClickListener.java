/*
 * Handles taps on the deals band's subscribe button by passing the confirmation view, the button
 * and the e-mail field to DealsSubscriptionHelper.submitEmail. The listener keeps those references
 * from construction and does no work of its own.
 */
package app.support;

import android.view.View;
import android.widget.Button;

import com.soltator.views.TextInputLayoutWithEditText;

/**
 * The deals band's subscribe button: submits the e-mail in the field.
 */
public final class SubscribeClickListener implements View.OnClickListener {
    public final DealsSubscriptionHelper helper;
    public final Button subscribeButton;
    public final TextInputLayoutWithEditText emailInput;
    public final View confirm;
    public final int kind;

    public SubscribeClickListener(DealsSubscriptionHelper helper, Button subscribeButton, TextInputLayoutWithEditText emailInput, View confirm, int kind) {
        this.helper = helper;
        this.subscribeButton = subscribeButton;
        this.emailInput = emailInput;
        this.confirm = confirm;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The helper takes the arguments in its own order (confirmation view, button, field),
        // which is not the constructor's order.
        helper.submitEmail(confirm, subscribeButton, emailInput);
    }
}
