package support;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.SocialNetwork;

import api.CountryCodeHelper;
import app.support.GoogleSignInHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Social sign-in for the sign-in screens: Google sign-in through {@link GoogleSignInHelper}, and
 * linking the Facebook account that just logged in to the signed-in account.
 */
public final class SocialSignInManager {

    /** Takes the outcome of a Google sign-in. */
    public interface SignInListener {
        void onGoogleSignIn(String accessToken, String email);

        void onSignInFailed();
    }

    /** Takes the outcome of linking the Facebook account. */
    public interface LinkListener {
        void onSuccess();

        void onRetryRequested();
    }

    private static SocialSignInManager instance;

    public static synchronized SocialSignInManager getInstance() {
        if (instance == null) {
            instance = new SocialSignInManager();
        }
        return instance;
    }

    /** Opens Google's account picker; the screen hands the result to {@link #handleActivityResult}. */
    public void signIn(FragmentActivity activity, final SignInListener listener) {
        GoogleSignInHelper.getInstance().signIn(activity, new social.SocialLoginListener() {
            @Override
            public void onGoogleAccountReceived(String token, String email) {
                if (token == null) {
                    listener.onSignInFailed();
                } else {
                    listener.onGoogleSignIn(token, email);
                }
            }

            @Override
            public void markOnboardingDone() {
            }
        });
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        GoogleSignInHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Connects the Facebook account (email) that just logged in to the signed-in user (alias);
     * a failed link asks the listener to go on by retrying.
     */
    public void linkAccount(FragmentActivity activity, String alias, String email, final LinkListener listener) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        String facebookUserId = CoreApplication.getInstance().getPreferences().getString("facebook_user_id", null);
        if (token == null || facebookUserId == null) {
            listener.onRetryRequested();
            return;
        }
        CountryCodeHelper.getRestInterface().connectToSocialNetwork(SocialNetwork.facebook, facebookUserId, token.getToken())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            listener.onSuccess();
                        } else {
                            listener.onRetryRequested();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        listener.onRetryRequested();
                    }
                });
    }
}
