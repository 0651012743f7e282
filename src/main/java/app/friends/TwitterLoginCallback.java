/*
 * After a Twitter login succeeds, saves the Twitter user name in the app preferences and asks the
 * backend to connect the account. The request sends the Twitter user id and an access string made
 * of the token and the secret. A successful connect makes the fragment load the Twitter friends.
 * An error response shows the backend's error message, or a generic one when none can be parsed. A
 * failed login shows an error toast and clears the fragment's selected source.
 */
package app.friends;

import android.util.Log;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.auth2.AuthSession;
import app.auth2.SessionException;
import app.auth2.TwitterCallback;
import app.auth2.TwitterSession;
import app.wine.helpers.AppHelpers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

import results.Result;

public final class TwitterLoginCallback extends TwitterCallback<TwitterSession> {
    public final FindFriendsFragment2 fragment;

    public TwitterLoginCallback(FindFriendsFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void success(Result result) {
        // The user name is saved before the backend call, so it is kept even if connecting fails.
        CoreApplication.instance.getPreferences().edit().putString("twitter_user_name", ((TwitterSession) result.data).getUserName()).apply();
        AuthSession session = (TwitterSession) result.data;
        TwitterAuthToken authToken = (TwitterAuthToken) session.getAuthToken();
        SoltatorGoRestInterface connectRequest = this.fragment.restService;
        SocialNetwork socialNetwork = SocialNetwork.twitter;
        long userId = session.getUserId();
        // Token and secret are joined with a pipe; a token "abc" with secret "xyz" becomes
        // "abc|xyz".
        String accessToken = authToken.token + "|" + authToken.secret;
        Call<Void> newData = connectRequest.connectToSocialNetwork(socialNetwork, String.valueOf(userId), accessToken);
        newData.enqueue(new Callback<Void>() {
            @Override
            public final void onFailure(Call<Void> call, Throwable t) {
                // The network reply can arrive after the fragment has left its activity, so toasts
                // are only shown while the activity is still present and not finishing.
                if (TwitterLoginCallback.this.fragment.getActivity() != null && !TwitterLoginCallback.this.fragment.getActivity().isFinishing()) {
                    Log.e("FindFriendsFragment", "connectToSocialNetwork failure");
                    CoreApplication.showToast(R.string.error);
                }
            }

            @Override
            public final void onResponse(Call<Void> call, Response<Void> response) {
                if (TwitterLoginCallback.this.fragment.getActivity() != null && !TwitterLoginCallback.this.fragment.getActivity().isFinishing()) {
                    response.isSuccessful();
                    if (response.isSuccessful()) {
                        TwitterLoginCallback.this.fragment.loadTwitterFriends();
                    } else {
                        Log.w("FindFriendsFragment", "message: " + response.raw().message());
                        ErrorResponse error = AppHelpers.parseErrorResponse(response);
                        // Uses the parsed backend message when both the error response and its
                        // inner error are present, otherwise the generic oops_error string.
                        CoreApplication.showToast(error != null && error.getError() != null ? error.getError().getMessage() : TwitterLoginCallback.this.fragment.getString(R.string.oops_error));
                    }
                }
            }
        });
    }

    @Override
    public final void failure(SessionException exception) {
        CoreApplication.showToast(R.string.error);
        // Passing null clears the source selection after the failed login.
        this.fragment.selectSource(null);
    }
}
