/*
 * Opens the drinking-window dialog for a log entry when its view is tapped. The dialog starts from
 * the start and end years captured when the listener was built. It is shown through a fragment
 * transaction on the adapter's activity, and a click event is tracked after it is shown.
 */
package app.binders;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soltator.dialogfragments.DrinkingWindowDialogFragment;

import analytics.Analytics;
import fragments.FragmentTransactionHelper;

public final class DrinkingWindowClickListener implements View.OnClickListener {
    public final LogAdapter logAdapter;
    public final int startYear;
    public final int endYear;

    public DrinkingWindowClickListener(LogAdapter logAdapter, int startYear, int endYear) {
        this.logAdapter = logAdapter;
        this.startYear = startYear;
        this.endYear = endYear;
    }

    @Override
    public final void onClick(View view) {
        LogAdapter adapter = this.logAdapter;
        int start = this.startYear;
        int end = this.endYear;
        FragmentManager supportFragmentManager = (adapter.activity).getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
        Fragment fragment = (adapter.activity).getSupportFragmentManager().findFragmentByTag("DrinkingWindowDialogFragment");
        // Any dialog already registered under the same tag is removed in the same transaction, so
        // repeated taps replace it rather than stacking a second copy.
        if (fragment != null) {
            transaction.remove(fragment);
        }

        // Putting the transaction on the back stack means Back reverses the removal and the show
        // together, as one step.
        transaction.addToBackStack(null);
        DrinkingWindowDialogFragment dialog = DrinkingWindowDialogFragment.newInstance(start, end);
        dialog.show(transaction, "DrinkingWindowDialogFragment");
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_ADD_DRINKING_WINDOW);
    }
}
