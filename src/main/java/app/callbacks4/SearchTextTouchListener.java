/*
 * On a touch of the input field, hides the hint and shows the clear button only when the field
 * already holds text. Returning false leaves the touch unconsumed, so the field still handles it
 * in its usual way.
 */
package app.callbacks4;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.NewProfileActivity;

public final class SearchTextTouchListener implements View.OnTouchListener {
    public final NewProfileActivity activity;

    public SearchTextTouchListener(NewProfileActivity newProfileActivity) {
        this.activity = newProfileActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        NewProfileActivity newProfileActivity = this.activity;
        newProfileActivity.inputHint.setVisibility(View.GONE);
        if (newProfileActivity.inputField.getText().toString().length() > 0) {
            newProfileActivity.clearInputButton.setVisibility(View.VISIBLE);
        } else {
            newProfileActivity.clearInputButton.setVisibility(View.GONE);
        }
        return false;
    }
}
