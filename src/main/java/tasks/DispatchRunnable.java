package tasks;

import app.friends.FindFriendsFragment2;

/**
 * A step posted to a screen's list, picked by kind: 21 has the friends search show its users
 * anew once a search answered.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 21) {
            ((FindFriendsFragment2.UsersCallback) target).outer.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
