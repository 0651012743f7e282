package xo;

import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;

import java.util.Collections;

/**
 * Finds the user's friends; "LAUNCH_FACEBOOK_FRIENDS" asks Facebook for the user's friends list.
 */
public class FindFriendsHostFragment extends Fragment {

    public void handleAction(String action) {
        if ("LAUNCH_FACEBOOK_FRIENDS".equals(action)) {
            LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("user_friends"));
        }
    }
}
