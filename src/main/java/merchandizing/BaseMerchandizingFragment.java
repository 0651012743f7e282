package merchandizing;

import androidx.fragment.app.Fragment;

/**
 * Base of the merchandizing campaign page.
 */
public abstract class BaseMerchandizingFragment extends Fragment {
}
