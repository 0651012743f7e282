/*
 * Any touch on the watched view hides the suggestion list and shows the clear button only when the
 * shop input holds non-blank text.
 */
package app.callbacks4;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.AddOnlineShopActivity;

public final class ShopSearchTouchListener implements View.OnTouchListener {
    public final AddOnlineShopActivity activity;

    public ShopSearchTouchListener(AddOnlineShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.suggestionView.setVisibility(View.GONE);
        if (activity.shopInput.getText().toString().trim().length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
