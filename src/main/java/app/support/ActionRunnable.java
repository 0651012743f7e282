/*
 * Runnable that calls one of the given GoogleAuthManager's callbacks when run: kind 0 calls
 * onGmailAuthFailed on its authListener, cast to FindFriendsFragment2, and any other kind calls
 * handle on its callback.
 */
package app.support;

import app.friends.FindFriendsFragment2;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final GoogleAuthManager owner;

    public ActionRunnable (GoogleAuthManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // kind selects which of the owner's callbacks is run
    @Override
    public final void run () {
        switch (kind) {
            // The cast throws ClassCastException if authListener holds any other type.
            case 0:
                ((FindFriendsFragment2) owner.authListener).onGmailAuthFailed();
                return;

            default:
                owner.callback.handle();
                return;

        }
    }
}
