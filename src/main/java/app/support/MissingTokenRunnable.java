package app.support;

/**
 * Ends a Google sign-in that gave no access token: the screen that started it is told no account came.
 * step is the sign-in step that ended it.
 */
public final class MissingTokenRunnable implements Runnable {
    public final GoogleSignInHelper helper;
    public final int step;

    public MissingTokenRunnable(GoogleSignInHelper helper, int step) {
        this.helper = helper;
        this.step = step;
    }

    @Override
    public void run() {
        helper.deliver(null, null);
    }
}
