package androidx.appcompat.widget;

import com.soltator.activities.SearchWineActivity;

/**
 * Runnables of the app's screens, chosen by b: 22 starts the search screen's searching once its
 * views are laid out, by handing typed text to its query listener.
 */
public final class a1_2 implements Runnable {
    public final Object a;
    public final int b;

    public a1_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public final void run() {
        if (b != 22) {
            throw new IllegalStateException("No action " + b);
        }
        SearchWineActivity activity = (SearchWineActivity) a;
        activity.searchView.setOnQueryTextListener(activity.queryListener);
    }
}
