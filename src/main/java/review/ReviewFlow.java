package review;

import androidx.fragment.app.Fragment;

import com.soltator.activities.BaseFragmentActivity;

/**
 * A rating screen run as a series of pages, one fragment each, shown in its content area.
 * pendingPage is the page to move on to once the current step completes.
 */
public abstract class ReviewFlow extends BaseFragmentActivity {
    public int pendingPage;

    /** A new fragment for the page. */
    protected abstract Fragment newPage(int page);

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Shows the page over the current one; back returns to it. */
    public void showPage(int page) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, newPage(page)).addToBackStack(null).commit();
    }
}
