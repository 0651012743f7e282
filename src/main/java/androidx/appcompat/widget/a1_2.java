package androidx.appcompat.widget;

import android.widget.ScrollView;

import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.WelcomebackActivity;

import app.binders.TasteCharacteristicsBinder;

/**
 * Runnables of the app's screens, chosen by b: 22 starts the search screen's searching once its
 * views are laid out, by handing typed text (and the query it was opened with) to its query listener; 24 scrolls the welcome-back
 * form down to its sign-in while an email is typed; 27: a taste card's structure bar, which only
 * shows a value, shows no thumb once laid out; 28 (off the main thread, once an order is
 * confirmed): the signed-in user has placed one more order, and their stored order count, which
 * the checkout reads to tell an existing customer, says so.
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
        if (b == 24) {
            ScrollView scrollView = ((WelcomebackActivity) a).scrollView;
            scrollView.smoothScrollTo(0, scrollView.getMeasuredHeight());
            return;
        }
        if (b == 27) {
            ((TasteCharacteristicsBinder.StructureAdapter.StructureHolder) a).seekBar.getThumb().mutate().setAlpha(0);
            return;
        }
        if (b == 28) {
            com.soltator.databasemanager.vivinomodels.User user = app.support.SessionHelper.currentUser();
            if (user != null) {
                user.purchase_order_count = (user.purchase_order_count == null ? 0 : user.purchase_order_count) + 1;
                database.DatabaseHelper.getUserDao().insertOrReplace(user);
            }
            return;
        }
        if (b != 22) {
            throw new IllegalStateException("No action " + b);
        }
        SearchWineActivity activity = (SearchWineActivity) a;
        activity.searchView.setOnQueryTextListener(activity.queryListener);
        // Opened from a merchant's search ("search all", MultiClickListener kind 9), it starts
        // from the query typed there.
        String initialQuery = activity.getIntent().getStringExtra("Initial_query");
        if (initialQuery != null && !initialQuery.isEmpty()) {
            activity.searchView.setQuery(initialQuery);
        }
    }
}
