package xo;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the friends pages; hostActivity is the screen the page is attached to (null while
 * detached).
 */
public abstract class BaseFriendsFragment extends Fragment {
    public Context hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostActivity = context;
    }
}
