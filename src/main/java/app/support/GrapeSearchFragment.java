/*
 * Listens to the deals e-mail field's keyboard actions and passes the confirm view, the subscribe
 * button and the input on to the helper's submitEmail, which does the submitting.
 */
package app.support;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.soltator.views.TextInputLayoutWithEditText;

/**
 * The keyboard's done (or send, or enter) key in the deals e-mail field submits the e-mail as the
 * subscribe button does.
 */
public final class GrapeSearchFragment implements TextView.OnEditorActionListener {
    public final DealsSubscriptionHelper helper;
    public final Button subscribeButton;
    public final TextInputLayoutWithEditText emailInput;
    public final View confirm;

    public GrapeSearchFragment(DealsSubscriptionHelper helper, Button subscribeButton, TextInputLayoutWithEditText emailInput, View confirm) {
        this.helper = helper;
        this.subscribeButton = subscribeButton;
        this.emailInput = emailInput;
        this.confirm = confirm;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // An enter key sends a key event for both press and release; only the key-down counts, so
        // one press does not submit twice.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || enter) {
            helper.submitEmail(confirm, subscribeButton, emailInput);
            // Returning true marks the action as handled, so the field skips its own default
            // handling of it.
            return true;
        }
        // Other actions, such as next, are left to the field's default handling.
        return false;
    }
}
