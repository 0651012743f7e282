/*
 * Receives the user's friends from the backend, saves every user locally in one database
 * transaction, and appends the saved users to the find-friends adapter before refreshing its
 * container. Both responses and failures do nothing once the fragment's activity is gone or
 * finishing. Otherwise they always end by calling FindFriendsFragment2.finishLoading. A failed,
 * null or empty response therefore only ends the loading state.
 */
package app.friends;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.ArrayList;
import java.util.List;

import adapters.AdapterContainer;
import app.dalrorel.FindFriendsAdapter;
import app.dalrorel.FriendsAdapter;
import database.DatabaseHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import account.UserHelper;

public final class FriendsListCallback implements Callback<List<UserBackend>> {

    public final FindFriendsFragment2 fragment;

    public FriendsListCallback(FindFriendsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<List<UserBackend>> call, Response<List<UserBackend>> response) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                List<UserBackend> userBackends = response.body();
                List<User> friends = new ArrayList<>(userBackends.size());
                // One transaction for the whole list; setTransactionSuccessful is reached only
                // after every saveUser call returns, and the finally block ends the transaction
                // even when a save throws.
                DatabaseHelper.beginTransaction();
                try {
                    for (UserBackend userBackend : userBackends) {
                        User user = UserHelper.saveUser(userBackend);
                        friends.add(user);
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }
                FriendsAdapter adapterHolder = fragment.friendsAdapter;
                AdapterContainer container = adapterHolder.container;
                FindFriendsAdapter adapter = container.adapter;
                // Users are appended rather than replacing the list, so the adapter is notified
                // and then the container is refreshed to show them.
                adapter.users.addAll(friends);
                adapter.notifyDataSetChanged();
                adapterHolder.container.refresh();
                // The loading indicator on friendsAdapter is switched off here only when the
                // fragment has a launch extra; finishLoading below runs either way.
                if (fragment.hasLaunchExtra()) {
                    fragment.friendsAdapter.setLoading(false);
                }
            }
            FindFriendsFragment2.finishLoading(fragment);

        }
    }

    @Override
    public final void onFailure(Call<List<UserBackend>> call, Throwable t) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            FindFriendsFragment2.finishLoading(fragment);
        }
    }
}
