package review;

import androidx.fragment.app.Fragment;

import com.soltator.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A rating screen run as a series of pages, one fragment each. pendingPage is the page to move on
 * to once the current step completes.
 */
public class ReviewFlow extends BaseActivity {
    public final List<Fragment> pages = new ArrayList<>();
    public int currentPage = -1;
    public int pendingPage;

    public Fragment getCurrentFragment() {
        return currentPage >= 0 && currentPage < pages.size() ? pages.get(currentPage) : null;
    }

    public void showPage(int page) {
        currentPage = page;
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pages.get(page)).commit();
    }
}
