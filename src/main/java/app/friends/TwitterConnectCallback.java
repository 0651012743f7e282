/*
 * Handles the result of a Twitter sign-in for ReviewSharingFragment. On success it saves the user
 * name in preferences, then links the account on the server by sending the user id and the token
 * and secret joined into one string. Twitter sharing is turned on only if that server call
 * succeeds. A sign-in failure or a failed or rejected server call turns Twitter sharing off.
 * Failures show a toast, and a rejected call shows the server's error message when one can be
 * parsed.
 */
package app.friends;

import android.util.Log;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import api.CountryCodeHelper;
import app.auth2.SessionException;
import app.auth2.TwitterCallback;
import app.auth2.TwitterSession;
import app.wine.helpers.AppHelpers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import results.Result;
import app.dalrorel.PriceHeaderAdapter;

import soltator.web.app.R;

public final class TwitterConnectCallback
    extends TwitterCallback<TwitterSession>
{
    public TwitterConnectCallback(
        ReviewSharingFragment fragment)
    {
        this.fragment = fragment;
    }

    public final ReviewSharingFragment fragment;

    @Override
    public void failure(SessionException exception)
    {
        // The exception's message is used as the toast text.
        this.fragment.setShareState(PriceHeaderAdapter.ShareTarget.TWITTER,
            false);
        final String errorMessage = exception.getMessage();
        CoreApplication.showToast(errorMessage);
    }

    @Override
    public void success(Result<TwitterSession>
                      twitterSessionResult)
    {
        // Handle session
        final TwitterSession newSession = twitterSessionResult.data;
        final String userName = newSession.getUserName();
        // Saved with apply, which updates preferences in memory at once and writes to disk in the
        // background. The name is stored before the server call and whatever its outcome.
        CoreApplication.instance.getPreferences().edit().
            putString("twitter_user_name", userName).apply();

        final TwitterSession ts = newSession;
        final TwitterAuthToken authToken = ts.getAuthToken();

        SocialNetwork network = SocialNetwork.twitter;
        long token = ts.getUserId();


        // Token and secret are sent as one string: token "abc" and secret "xyz" become "abc|xyz".
        // The numeric user id is sent as its decimal string.
        final String formatToken = authToken.token + "|" + authToken.secret;
        String tokenString = formatToken;
        Call<Void> call = CountryCodeHelper.getRestInterface().connectToSocialNetwork(network,

            String.valueOf(token), tokenString);
        call.enqueue(new Callback<Void>()
        {
            @Override
            public void onResponse(Call<Void> call,
                          Response<Void> response)
            {
                PriceHeaderAdapter.ShareTarget target =
                    PriceHeaderAdapter.ShareTarget.TWITTER;
                response.isSuccessful();
                if (response.isSuccessful())
                {
                    fragment.setShareState(target,
                        true);
                }
                else
                {
                    // On an error status, the HTTP message is logged and sharing is turned off. A
                    // toast appears only if the error body parses and contains an error object.
                    Log.w("ReviewActionsFragment",
                        new StringBuilder("message: ").append(response.raw().message()).toString());
                    fragment.setShareState(target,
                        false);
                    final ErrorResponse errorResponse =
                        AppHelpers.parseErrorResponse(response);
                    if (errorResponse != null && errorResponse.getError() != null)
                    {
                        final String errorMessage = errorResponse.getError().getMessage();
                        CoreApplication.showToast(errorMessage);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call,
                          Throwable t)
            {
                String message_tag = "ReviewActionsFragment";
                // Network or conversion failures show a generic error toast.
                Log.e(message_tag, "connectToSocialNetwork failure");
                fragment.setShareState(PriceHeaderAdapter.ShareTarget.TWITTER,
                    false);
                CoreApplication.showToast(R.string.error);
            }
        });
    }
}
