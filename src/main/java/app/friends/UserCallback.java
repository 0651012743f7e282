/*
 * On a successful profile response, wraps the backend user in a UserHelper.UserLiveData and
 * observes it with the profile fragment as lifecycle owner, through a LiveDataObserver built from
 * this callback. Unsuccessful responses, null bodies and failures are ignored.
 */
package app.friends;

import com.soltator.restmanager.vivinomodels.UserBackend;

import app.observer.LiveDataObserver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import account.UserHelper;

public final class UserCallback implements Callback<UserBackend> {

    public final ProfileFragment2 fragment;

    public UserCallback(ProfileFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
		// No observer is registered for a fragment that is no longer added.
		if (!fragment.isAdded()) return;
		final UserBackend userBackend = response.body();
        if (!response.isSuccessful() || userBackend == null){
            return;
        }
        UserHelper.UserLiveData userLiveData = new UserHelper.UserLiveData(userBackend);
        // The fragment is the lifecycle owner, so updates stop when the fragment is destroyed.
        userLiveData.observe(fragment, new LiveDataObserver(this, 19));
    }

    @Override
    public final void onFailure(Call<UserBackend> call, Throwable t) {
    }
}
