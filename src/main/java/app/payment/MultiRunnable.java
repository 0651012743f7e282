package app.payment;

import android.content.Intent;

import xo.BaseFriendsFragment;

/**
 * An action run once the device is online; kind selects which one runs for target.
 */
public final class MultiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public MultiRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24: {
                // The friends-stories rate page opens the user's wines to rate one.
                BaseFriendsFragment fragment = (BaseFriendsFragment) target;
                Intent intent = new Intent();
                intent.setClassName(fragment.hostActivity, "com.soltator.activities.MyWinesActivity");
                fragment.hostActivity.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
