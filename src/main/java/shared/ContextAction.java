package shared;

import android.app.Activity;

import support.ContactSupport;

/** An action on a screen, chosen by number: 27 writes feedback to the support address. */
public final class ContextAction implements Runnable {
    public final Activity context;
    public final int kind;

    public ContextAction(Activity context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 27) {
            ContactSupport.open(context, null);
        }
    }
}
