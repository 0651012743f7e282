/*
 * Keyboard action handler for two screens. Kind 0 submits a password change on a
 * ChangePasswordActivity, and any other kind starts sign-in on a WelcomebackActivity. The stored
 * activity must be of the class its kind expects, or the cast fails.
 */
package app.callbacks4;

import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.activities.BaseFragmentActivity;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.WelcomebackActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final BaseFragmentActivity activity;

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                ((ChangePasswordActivity) this.activity).submitPasswordChange();
                // Returning false leaves the action unconsumed, so the text view still applies its
                // own default handling.
                return false;
            default:
                ((WelcomebackActivity) this.activity).attemptSignIn();
                return false;
        }
    }

    public EditorActionListener(BaseFragmentActivity baseFragmentActivity, int kind) {
        this.kind = kind;
        this.activity = baseFragmentActivity;
    }
}
