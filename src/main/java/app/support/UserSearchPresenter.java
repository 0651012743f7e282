/*
 * Opens a search socket bound to the given lifecycle owner as soon as it is constructed, then
 * starts a background thread with a task that holds this presenter. Results come back through
 * callback, which UserSearchObserver calls.
 */
package app.support;

import api.CountryCodeHelper;
import app.api.SearchSocket;

public final class UserSearchPresenter {

    public static final int logTag = 0;

    public final UserSearchCallback callback;
    public SearchSocket repository;

    public UserSearchPresenter(UserSearchCallback callback, androidx.lifecycle.LifecycleOwner owner) {
        this.callback = callback;
        this.repository = CountryCodeHelper.getInstance().openSearchSocket(null, owner);

        new Thread(new androidx.compose.ui.platform.p_2(this, 22)).start();
    }

    public interface UserSearchCallback {
        void onResultsChanged();
    }
}
