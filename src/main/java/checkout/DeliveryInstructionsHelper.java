/*
 * Opens a dialog whose only content is a text field prefilled with the given text. OK copies the
 * field into the host's deliveryInstructionsView; cancel leaves that view unchanged.
 */
package checkout;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.soltator.checkout.activities.DeliveryDetailsBaseActivity;

/** Edits a cart's delivery instructions in place, in a dialog over the delivery details. */
public final class DeliveryInstructionsHelper {
    private DeliveryInstructionsHelper() {
    }

    public static void openEditor(DeliveryDetailsBaseActivity host, String text) {
        EditText field = new EditText(host);
        field.setText(text);
        // The field is read when OK is tapped, so it passes on whatever was typed by then.
        new AlertDialog.Builder(host).setView(field)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> host.deliveryInstructionsView.setText(field.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
