/*
 * Handles the Facebook user list on the find-friends screen. A non-empty list goes to
 * handleFriendsResult tagged with the FACEBOOK source, and a null or empty list shows the empty
 * state. An unsuccessful response is routed through onFailure, which shows an error toast and the
 * empty state. Nothing is done once the fragment's activity is gone or finishing.
 */
package app.friends;

import app.dalrorel.PillsAdapter;
import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

public final class UsersLoadCallback implements Callback<List<UserBackend>> {

    public final FindFriendsFragment2 fragment;

    public UsersLoadCallback(FindFriendsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (response.isSuccessful()) {
                List<UserBackend> userBackends = response.body();
                if (userBackends != null && !userBackends.isEmpty()) {
                    FindFriendsFragment2.handleFriendsResult(fragment, PillsAdapter.Source.FACEBOOK, userBackends);
                } else {
                    FindFriendsFragment2.showEmptyState(fragment);
                }
            } else {
                // Passing null as the throwable works because onFailure never reads it.
                onFailure(call, null);
            }
        }
    }

    @Override
    public final void onFailure(Call<List<UserBackend>> call, Throwable t) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            CoreApplication.showToast(R.string.error);
            FindFriendsFragment2.showEmptyState(fragment);
        }
    }
}
