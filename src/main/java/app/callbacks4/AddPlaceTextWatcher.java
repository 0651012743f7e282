/*
 * Re-evaluates the add-place save menu item after each text edit, enabling it only when the
 * trimmed name and address are both non-empty and the activity reports a location.
 */
package app.callbacks4;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import com.soltator.activities.AddPlaceActivity;

public final class AddPlaceTextWatcher implements TextWatcher {
    public final AddPlaceActivity activity;

    public AddPlaceTextWatcher(AddPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        AddPlaceActivity activity = this.activity;
        MenuItem saveMenuItem = activity.saveMenuItem;
        // With no menu item yet nothing is updated, and a change to hasLocation alone does not
        // trigger this check.
        if (saveMenuItem != null) {
            saveMenuItem.setEnabled(activity.nameEditText.getText().toString().trim().length() > 0 && this.activity.addressEditText.getText().toString().trim().length() > 0 && this.activity.hasLocation);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
