package b7;

import android.app.Activity;

/**
 * A task to run on an activity's main thread; a tells which of the app's call sites made it.
 */
public final class g_2 implements Runnable {
    public final int a;
    public final Activity b;
    public final Object c;

    public g_2(int kind, Activity activity, Object task) {
        this.a = kind;
        this.b = activity;
        this.c = task;
    }

    /** Hands the task to the activity's main thread when it is a Runnable. */
    @Override
    public void run() {
        if (c instanceof Runnable) {
            b.runOnUiThread((Runnable) c);
        }
    }
}
