/*
 * Drives Facebook login for an activity. registerCallbacks must run first: it creates the
 * CallbackManager and hooks the LoginManager result, and only then should logIn or refreshAndLogIn
 * start a flow. A successful login stores the current access token and requests the user's profile
 * through a Graph API me-request. Cancel and error results report failure through notifyResult.
 * The token and listener are shared state, and FacebookTokenRefreshCallback also writes the token.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.soltator.activities.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import org.json.JSONObject;

import soltator.web.app.R;

import app.listeners.FacebookLoginListener;
import reporting.ErrorReporter;

/**
 * Helper for Facebook login flows.
 */
public final class FacebookLoginHelper {

    public static final int FLAG_NONE = 0;

    public CallbackManager callbackManager;
    public AccessToken accessToken;
    public FacebookLoginListener listener;
    /**
     * Records the shouldActivityFinish argument of the latest logIn or refreshAndLogIn call.
     */
    public boolean awaitingToken = false;

    /**
     * Requests the profile directly only when a token exists and its permission set is null or
     * lacks some READ_PERMISSIONS entry. With no token, or a token holding all of them, it starts
     * a new read-permission login.
     */
    public void logIn(final Activity activity, boolean shouldActivityFinish) {
        awaitingToken = shouldActivityFinish;
        boolean shouldRequestProfile = false;
        if (accessToken != null) {
            Set<String> permissions = accessToken.getPermissions();
            if (permissions == null || !permissions.containsAll(Arrays.asList(DateFormats.READ_PERMISSIONS))) {
                shouldRequestProfile = true;
            }
        }

        if (shouldRequestProfile) {
            requestProfile(activity);
        } else {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(DateFormats.READ_PERMISSIONS));
        }
    }

    /**
     * With a token, refreshes it asynchronously and lets FacebookTokenRefreshCallback choose
     * between a profile request and a new login. The empty list passed there collects the
     * permissions for that login. With no token, it logs in directly.
     */
    public void refreshAndLogIn(final Activity activity, boolean shouldActivityFinish) {
        awaitingToken = shouldActivityFinish;
        if (accessToken != null) {
            AccessToken.refreshCurrentAccessTokenAsync(new FacebookTokenRefreshCallback(this, new ArrayList(), activity));
        } else {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(DateFormats.READ_PERMISSIONS));
        }
    }

    public void registerCallbacks(final AppCompatActivity activity) {
        // Each call creates a new CallbackManager that replaces the earlier one. The activity's
        // onActivityResult must forward to it, or the registered callback never fires.
        callbackManager = CallbackManager.Factory.create();
        try {
            // Caches any token already present so that logIn can check its permissions before
            // asking the user to log in again.
            accessToken = AccessToken.getCurrentAccessToken();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
                @Override
                public void onSuccess(Object o) {
                    // Takes the token from the SDK's current token rather than from the result
                    // object, then fetches the profile with it.
                    accessToken = AccessToken.getCurrentAccessToken();
                    requestProfile(activity);
                }

                @Override
                public void onCancel() {
                    notifyResult(activity, null, false);
                }

                @Override
                public void onError(FacebookException e) {
                    Context context = activity;
                    Toast.makeText(context, context.getString(R.string.facebook_login_error), Toast.LENGTH_SHORT).show();
                    // Only the message is wrapped in a new Throwable, so the report carries no
                    // original stack trace.
                    ErrorReporter.getInstance().report(new Throwable("FacebookException: " + e.getMessage()));
                    notifyResult(activity, null, false);
                }
            });
        } catch (Exception exception) {
            // A failure during registration is logged and reported but not rethrown.
            // callbackManager stays set, and accessToken may be left unset.
            Log.e("q0", "Exception", exception);
            ErrorReporter.getInstance().report(exception);
        }
    }

    public void requestProfile(Activity activity) {
        // The me-request runs asynchronously, and its response goes to the callback object built
        // here from this helper and the activity.
        GraphRequest req = GraphRequest.newMeRequest(accessToken, new com.facebook.login.d_2(6, this, activity));
        Bundle bundle = new Bundle();
        // Limits the Graph response to these profile fields.
        bundle.putString("fields", "email, id, name, link, first_name, last_name, locale");
        req.setParameters(bundle);
        req.executeAsync();
    }

    /**
     * An activity of the base fragment type always receives the result, and the listener is then
     * skipped. For any other activity the listener, if set, gets the token on success or a failure
     * call. With no listener the result is dropped.
     */
    public void notifyResult(Activity activity, JSONObject profile, boolean success) {
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).onFacebookUserLoaded(profile, success);
        } else if (listener != null) {
            if (success) {
                listener.onLoggedIn(accessToken);
            } else {
                listener.onLoginFailed();
            }
        }
    }
}
