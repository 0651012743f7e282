/*
 * Turns socket search responses into updates on the presenter's callback. A response with at least
 * one user is posted to the find-friends screen on its UI thread, and is dropped if that screen's
 * activity is gone or finishing. A missing or empty result, or a socket error, calls
 * onResultsChanged instead.
 */
package app.support;

import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.WebSocketSearchResponse;
import com.soltator.jsonModels.WebSocketSearchResponsePayload;

import app.friends.FindFriendsFragment2;
import app.tasks2.ActionRunnable;
import app.websocket.SocketClient;

import java.util.List;

public final class UserSearchObserver implements SocketClient.Listener {
    public final UserSearchPresenter owner;

    public UserSearchObserver(UserSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object p) {
        WebSocketSearchResponse response = (WebSocketSearchResponse) p;
        if (response != null && response.payload != null && response.payload.users != null && !response.payload.users.isEmpty()) {
            // Requires the presenter's callback to be a FindFriendsFragment2.UsersCallback, since
            // its outer fragment supplies the activity.
            FindFriendsFragment2.UsersCallback fragment = (FindFriendsFragment2.UsersCallback) owner.callback;
            WebSocketSearchResponsePayload payload = response.payload;
            List<BasicUser> users = payload.users;
            if (fragment.outer.getActivity() != null && !fragment.outer.getActivity().isFinishing()) {
                // Posting through runOnUiThread applies the users on the UI thread whatever thread
                // delivered the result.
                fragment.outer.getActivity().runOnUiThread(new ActionRunnable(16, fragment, users));
            }
        } else {
            // A null response, payload or user list and an empty list all end here.
            owner.callback.onResultsChanged();
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable throwable) {
        owner.callback.onResultsChanged();
    }
}
