package sd;

import android.view.View;

import app.checkout.ViewClickListener;
import bp.ItemHolder;

/**
 * A click run later (once the device is online); kind selects which one runs for target.
 */
public final class DeferredClick implements Runnable {
    public final int kind;
    public final Object target;
    public final View view;

    public DeferredClick(int kind, Object target, View view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // The user row's tap: the friend request after the sign-in check.
                new ViewClickListener((ItemHolder) target, 18).onClick(view);
                break;
            default:
                break;
        }
    }
}
