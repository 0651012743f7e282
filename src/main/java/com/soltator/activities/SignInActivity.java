package com.soltator.activities;

import android.app.AlertDialog;
import android.os.Bundle;

import account.SignInBaseActivity;
import app.ui.dialog.ConfirmDialogListener;
import app.ui.dialog.DismissDialogListener;
import soltator.web.app.R;

/**
 * The sign-in screen that signed-out users are sent to (opened by class name, no extras): it asks
 * to sign in; the first commit's ConfirmDialogListener kind 3 opens the sign-in flow and
 * DismissDialogListener kind 1 declines. The screen closes with the dialog.
 */
public class SignInActivity extends SignInBaseActivity {
    public static final int REQUEST_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle(R.string.sign_in)
                .setPositiveButton(R.string.sign_in, new ConfirmDialogListener(this, 3))
                .setNegativeButton(R.string.cancel, new DismissDialogListener(1))
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
