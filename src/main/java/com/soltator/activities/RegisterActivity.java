package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import api.CountryCodeHelper;
import app.support.DateFormats;
import events.EmailLoginSuccessEvent;
import events.FacebookLoginFailedEvent;
import events.FacebookLoginSuccessEvent;
import events.GoogleLoginFailedEvent;
import events.GoogleLoginSuccessEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;
import support.SocialSignInManager;

/**
 * The sign-up screen a guest is sent to when the "unverified_users_alert" tweak is off (it opens
 * the guest's sign-up steps), and the
 * base of the sign-in screens: the server, progress and snackbar, and the steps of a sign-in with
 * email, Facebook or Google once the server has signed the user in (load the user, then finish).
 * This plain screen has no social sign-in of its own; the sign-in screens override those steps.
 */
public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener,
        SocialSignInManager.SignInListener, SocialSignInManager.LinkListener {

    /** How a user signs in or up. */
    public enum SignInType {
        EMAIL,
        FB,
        GOOGLE
    }

    public SoltatorGoRestInterface restInterface;
    /** What the last successful login step handed on (its token), null before one. */
    public String lastResponse;
    public String facebookUserId;
    public String facebookToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restInterface = CountryCodeHelper.getRestInterface();
        // Opened by itself (by a guest's register prompt), it hands on to the guest's sign-up steps.
        if (getClass() == RegisterActivity.class) {
            startActivity(new Intent(this, GuestUserSiSuActivity.class).putExtra("IS_ANONYMOUS_USER_SISU", true));
            finish();
        }
    }

    /** Starts the screen's sign-in afresh: no step done, the Facebook id of the last Facebook login. */
    public void init() {
        lastResponse = null;
        facebookUserId = preferences != null ? preferences.getString("facebook_user_id", null) : null;
    }

    public void showProgress() {
        showProgress(true, false);
    }

    public void hideProgress() {
        showProgress(false, false);
    }

    public void showSnackbar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /** Step 2 (signed in) and 3 (user updated) load the user from the server and finish the login. */
    public void showStep(int step) {
        if (step < 2) {
            return;
        }
        restInterface.getUser(null).enqueue(new Callback<UserBackend>() {
            @Override
            public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    onLoginSuccess(response.body());
                } else {
                    showErrorMessage(getString(R.string.try_again_when_you_are_online));
                }
            }

            @Override
            public void onFailure(Call<UserBackend> call, Throwable t) {
                showErrorMessage(getString(R.string.try_again_when_you_are_online));
            }
        });
    }

    /** The Google login with the server succeeded: go on to the user. */
    public void continueGoogleSignIn() {
        showStep(2);
    }

    @Override
    public void onClick(View v) {
    }

    /** Signed in as the user (null when it could not be loaded): go on to the main screen. */
    public void onLoginSuccess(UserBackend user) {
        DateFormats.continueAfterLogin(this);
    }

    /** Merges the guest's data (combineAccounts) into the account the token signs in, then loads it. */
    public void mergeUserAccount(SignInType loginType, String authToken, boolean combineAccounts) {
        restInterface.mergeUser(authToken, combineAccounts ? 1 : 0).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    showStep(2);
                } else {
                    hideProgress();
                    showSnackbar(getString(R.string.combine_with_account_failed));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                hideProgress();
                showSnackbar(getString(R.string.networkconnectivity_title));
            }
        });
    }

    public void signInWithGoogle() {
        SocialSignInManager.getInstance().signIn(this, this);
    }

    @Override
    public void onGoogleSignIn(String accessToken, String email) {
        onSignInFailed();
    }

    @Override
    public void onSignInFailed() {
        onGoogleLoginFailed();
    }

    public void onGoogleLoginFailed() {
        showErrorMessage(getString(R.string.unable_to_login_try_again_when_you_are_online));
    }

    public void onFacebookLoginFailed() {
        showErrorMessage(getString(R.string.unable_to_login_try_again_when_you_are_online));
    }

    @Override
    public void onFacebookUserLoaded(JSONObject userInfo, boolean success) {
        onFacebookUserInfo(userInfo, success);
    }

    /** The Facebook profile after a Facebook login (null when none was loaded). */
    public void onFacebookUserInfo(JSONObject json, boolean expiredToken) {
        onFacebookLoginFailed();
    }

    /** Exchanges the Facebook login for the server's token. */
    public void fetchOAuthToken() {
        onFacebookLoginFailed();
    }

    @Override
    public void onSuccess() {
        fetchOAuthToken();
    }

    @Override
    public void onRetryRequested() {
        fetchOAuthToken();
    }

    /** Signed in with email and password: go on to the user, as after a social login. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmailLoginSuccessEvent event) {
        lastResponse = event.externalAccessToken;
        showStep(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoogleLoginFailedEvent event) {
        onGoogleLoginFailed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoogleLoginSuccessEvent event) {
        lastResponse = event.response;
        continueGoogleSignIn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginFailedEvent event) {
        onFacebookLoginFailed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginSuccessEvent event) {
        lastResponse = event.response;
        fetchOAuthToken();
    }
}
