package app.callbacks4;

import com.soltator.activities.BaseActivity;

/**
 * Base of the sign-in screens that offer to change the signed-in account: the change-account
 * dialog switches to another email through {@link #changeUser} and reports its dismissal.
 */
public abstract class ChangeAccountActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;


    /** Signs the current user out and in again as email, remembered when remember is true. */
    public abstract void changeUser(String email, boolean remember, boolean confirmed);

    /** The user closed the change-account dialog keeping the signed-in account; screens may react. */
    public void onChangeAccount() {
    }

    /** Called when the change-account dialog is gone, whichever way it was closed. */
    public void onChangeAccountDialogDismissed() {
    }
}
