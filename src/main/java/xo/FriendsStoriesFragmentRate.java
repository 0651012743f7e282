package xo;

import android.content.Context;

/**
 * A friends-stories page inviting the user to rate a wine; its button opens that screen.
 * context is the host, set when the page is attached.
 */
public class FriendsStoriesFragmentRate extends BaseFriendsFragment {
    public static final int DEFAULT_INDEX = 0;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
