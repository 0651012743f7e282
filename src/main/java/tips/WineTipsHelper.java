package tips;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Helps a top list's rows with their wine tips: holds the screen and the fragment manager that
 * its dialogs go to.
 */
public class WineTipsHelper {
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;

    public WineTipsHelper(FragmentActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }
}
