/*
 * Keeps the add-shop input's helper views in line with its text. Any edit hides the hint, and the
 * clear button shows only while the field holds at least one character.
 */
package app.callbacks4;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.AddOnlineShopActivity;

public final class ShopTextWatcher implements TextWatcher {
    public final AddOnlineShopActivity activity;

    public ShopTextWatcher(AddOnlineShopActivity origin) {
        this.activity = origin;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.hintView.setVisibility(View.GONE);
        if (activity.shopInput.getText().toString().length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only the after-change hook does any work; the other two are required by TextWatcher and are
     * left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
