package f0;

import android.text.TextUtils;
import android.view.View;

import app.friends.SearchAllFragment;

/**
 * A step of a screen run on the main thread, chosen by number: 24 shows the search page's progress
 * while a query is matched (the results' delivery hides it again).
 */
public final class UiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 24) {
            SearchAllFragment fragment = (SearchAllFragment) target;
            if (fragment.progressBar != null && fragment.query != null && !TextUtils.isEmpty(fragment.query.trim())) {
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
