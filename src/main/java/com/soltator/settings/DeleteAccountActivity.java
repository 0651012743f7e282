package com.soltator.settings;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.BaseActivity;

import app.dalrorel.DialogActionListener;
import app.ui.dialog.ConfirmDialogListener;
import settings.DeleteAccountClickListener;
import settings.DeleteAccountDismissListener;
import soltator.web.app.R;

/**
 * The account deletion screen, one dialog per state: it asks whether to go on (cancel closes the
 * screen), then asks for the word DELETE; an error is shown until dismissed, which closes the
 * screen; OK after the deletion signs the user out.
 */
public class DeleteAccountActivity extends BaseActivity {
    public static final int REQUEST_CODE = 9005;

    /** The step the screen shows. */
    public enum DeleteAccountState {
        ASK, CONFIRM, SHOW_ERROR_MESSAGE, ACCOUNT_DELETED
    }

    public DeleteAccountState state;
    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateState(DeleteAccountState.ASK, null);
    }

    /** Shows the dialog of state; message is the error text of SHOW_ERROR_MESSAGE. */
    public void updateState(DeleteAccountState state, String message) {
        this.state = state;
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.delete_account);
        switch (state) {
            case ASK:
                builder.setMessage(R.string.delete_account_question)
                        .setNegativeButton(R.string.cancel, new DeleteAccountClickListener(this, 0))
                        .setPositiveButton(R.string.delete_account_continue, new DeleteAccountClickListener(this, 1))
                        .setCancelable(false);
                break;
            case CONFIRM:
                EditText deleteText = new EditText(this);
                deleteText.setId(R.id.delete_account_text);
                builder.setMessage(getString(R.string.delete_account_type_x, "DELETE"))
                        .setView(deleteText)
                        .setPositiveButton(R.string.delete_account, new DialogActionListener(1, this, deleteText))
                        .setNegativeButton(R.string.cancel, new DeleteAccountClickListener(this, 0))
                        .setCancelable(false);
                break;
            case SHOW_ERROR_MESSAGE:
                builder.setMessage(message)
                        .setPositiveButton(R.string.ok, null)
                        .setOnDismissListener(new DeleteAccountDismissListener(this));
                break;
            default:
                builder.setMessage(R.string.delete_account_done)
                        .setPositiveButton(R.string.ok, new ConfirmDialogListener(this, 8))
                        .setCancelable(false);
                break;
        }
        dialog = builder.show();
    }
}
