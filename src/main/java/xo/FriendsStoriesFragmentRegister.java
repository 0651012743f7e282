package xo;

import android.content.Context;

/**
 * A friends-stories page inviting the user to register; its button opens that screen.
 * context is the host, set when the page is attached.
 */
public class FriendsStoriesFragmentRegister extends BaseFriendsFragment {
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
