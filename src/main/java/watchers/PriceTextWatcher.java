/*
 * Watches the amount field of the price screen. Any edit, including one that empties the field,
 * enables the activity's add menu item.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.activities.AddPriceActivity;

/**
 * Enables the price screen's add/save action once the amount is edited.
 */
public class PriceTextWatcher implements TextWatcher {
    private final AddPriceActivity activity;

    public PriceTextWatcher(AddPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While addMenuItem is still null, an edit changes nothing.
        if (activity.addMenuItem != null) {
            activity.addMenuItem.setEnabled(true);
        }
    }
}
