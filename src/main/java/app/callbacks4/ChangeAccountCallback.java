/*
 * Bundles the activity, an email address and a remember flag for a ChangeAccountDialogFragment
 * callback. The class shown adds no methods, only these three final values set once at
 * construction.
 */
package app.callbacks4;

import com.soltator.dialogfragments.ChangeAccountDialogFragment;

public final class ChangeAccountCallback implements ChangeAccountDialogFragment.Callback {
    public final ChangeAccountActivity activity;
    public final String email;
    public final boolean remember;

    public ChangeAccountCallback(ChangeAccountActivity changeAccountActivity, String email, boolean remember) {
        this.activity = changeAccountActivity;
        this.email = email;
        this.remember = remember;
    }
}
