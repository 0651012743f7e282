package app.callbacks4;

import android.content.Intent;
import android.os.Bundle;

import api.CountryCodeHelper;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.WelcomebackActivity;
import com.soltator.dialogfragments.ChangeAccountDialogFragment;

/**
 * Offers a signed-in user to change to the account of another email (extras "email" and
 * "remember"): the change-account dialog; confirming goes on to the sign-in with that email,
 * closing keeps the signed-in account.
 */
public class ChangeAccountActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = getIntent().getStringExtra("email");
        Bundle args = new Bundle();
        args.putString("OLD_EMAIL_KEY", CountryCodeHelper.getUserEmail());
        args.putString("NEW_EMAIL_KEY", email);
        ChangeAccountDialogFragment dialog = (ChangeAccountDialogFragment) getSupportFragmentManager().findFragmentByTag("ChangeAccountDialogFragment");
        if (dialog == null) {
            dialog = new ChangeAccountDialogFragment();
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "ChangeAccountDialogFragment");
        }
        dialog.mCallback = new ChangeAccountCallback(this, email, getIntent().getBooleanExtra("remember", false));
    }

    /** Goes on to the sign-in of the account of email, in place of this screen. */
    public void changeUser(String email, boolean remember, boolean confirmed) {
        Intent intent = new Intent(this, WelcomebackActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("remember", remember);
        startActivity(intent);
        finish();
    }

    /** The user closed the change-account dialog keeping the signed-in account. */
    public void onChangeAccount() {
        finish();
    }

    /** Called when the change-account dialog is gone, whichever way it was closed. */
    public void onChangeAccountDialogDismissed() {
    }
}
