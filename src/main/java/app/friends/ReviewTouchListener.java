/*
 * In mode 0, stops the parent from taking touches meant for a focused view; any other mode
 * consumes every touch.
 */
package app.friends;

import android.view.MotionEvent;
import android.view.View;

public final class ReviewTouchListener implements View.OnTouchListener {
    public final int mode;

    public ReviewTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int i = this.mode;
        if (i == 0) {
            // An unfocused view leaves the event to normal handling.
            if (!view.hasFocus()) {
                return false;
            }
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking with 255 keeps only the action code; 8 is the scroll action, which lets the
            // parent intercept again and consumes the event.
            if ((event.getAction() & 255) == 8) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
            return false;
        }
        return true;
    }
}
