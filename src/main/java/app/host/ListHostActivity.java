package app.host;

import com.soltator.restmanager.vivinomodels.UserBackend;

/**
 * The screen showing a list of users: told which user was tapped, to open that profile.
 */
public interface ListHostActivity {
    void onUserSelected(UserBackend user);
}
