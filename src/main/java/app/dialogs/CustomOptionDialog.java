package app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.soltator.restmanager.vivinomodels.OptionBackend;

/**
 * Asks the user to write their own option; what they write goes back to the caller as the chosen
 * option and the option list closes.
 */
public final class CustomOptionDialog {
    private CustomOptionDialog() {
    }

    public static void show(Activity activity, String title) {
        EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    OptionBackend option = new OptionBackend();
                    option.name = input.getText().toString().trim();
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("ARG_SELECTED_OPTION", option));
                    activity.finish();
                })
                .show();
    }
}
