/*
 * Keeps the activity's keyboardOpen flag in step with each global layout pass, by comparing this
 * view's height with its root view's height.
 */
package app.callbacks4;

import android.view.View;
import android.view.ViewTreeObserver;

import com.soltator.activities.AddPlaceActivity;

public final class AddPlaceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AddPlaceActivity activity;

    public final View view;

    public AddPlaceLayoutListener(AddPlaceActivity addPlaceActivity, View view) {
        this.activity = addPlaceActivity;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Both heights are in pixels. For example, root 2000 and view 1500 give a gap of 500,
        // which sets the flag; a gap of 100 or less clears it, and only if it was set.
        if ((this.view.getRootView().getHeight() - this.view.getHeight()) > 100) {
            this.activity.keyboardOpen = true;
        } else if (this.activity.keyboardOpen) {
            this.activity.keyboardOpen = false;
        }
    }
}
