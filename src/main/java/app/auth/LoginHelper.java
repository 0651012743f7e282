/*
 * Shared email-login helpers: a direct token request, a background prefetch, a mapping from server
 * error codes to messages, and a full password login that reports through the default EventBus.
 * loginAsync hands loginSync to a one-off executor. loginSync performs the login, user fetch,
 * roles load, preference updates and session bookkeeping in that order, posting
 * EmailLoginSuccessEvent or EmailLoginFailedEvent. AuthActions extends this class.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import api.CountryCodeHelper;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.startup.AnalysisInitializer;

import app.callbacks.SwitchTaskRunnable;

import retrofit2.Response;

import app.core.LoginSession;

import analytics.Analytics;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.support.UserStore;

import org.greenrobot.eventbus.EventBus;

import roles.UserRoles;

import soltator.web.app.R;

import events.EmailLoginFailedEvent;
import events.EmailLoginFailedForUserEvent;
import events.EmailLoginSuccessEvent;

public class LoginHelper {
    /**
     * Evaluates to "AuthActions", so warnings logged from loginSync appear under that tag.
     */
    public static final String LOG_TAG = AuthActions.class.getSimpleName();

    /**
     * Requests a token with the password grant and returns the raw Response, successful or not; an
     * IOException yields null, so callers must check for null before calling isSuccessful.
     */
    public static Response<OAuth> loginWithEmailPassword(String email, String password) {
        try {
            CountryCodeHelper.getInstance();
            Response<OAuth> tokenResponse = CountryCodeHelper.getRestInterface()
                    .requestOAuthTokenLogin("password", email, password, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute();
            return tokenResponse;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Starts the task on a new thread and returns immediately; nothing is reported back to the
     * caller.
     */
    public static void prefetchData(Context context) {
        SwitchTaskRunnable task = new SwitchTaskRunnable(context, 6);
        Thread thread = new Thread(task);
        thread.start();
    }

    /**
     * Falls back to the generic error when the response, its error or its code is null. For
     * example, code "non_existing_user" gives email_does_not_exist, while any other code such as
     * "locked" gives email_or_password_was_incorrect.
     */
    public static int getLoginErrorMessage(ErrorResponse errorResponse) {
        if (errorResponse == null || errorResponse.getError() == null || errorResponse.getError().getCode() == null) {
            return R.string.oops_error;
        } else if ("invalid_credentials".equals(errorResponse.getError().getCode())) {
            return R.string.the_password_is_not_correct;
        } else if ("non_existing_user".equals(errorResponse.getError().getCode())) {
            return R.string.email_does_not_exist;
        } else {
            return R.string.email_or_password_was_incorrect;
        }
    }

    public static void loginAsync(final String username, final String password, final boolean deleteIfFail, final LoginSession session) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> LoginHelper.loginSync(username, password, deleteIfFail, session));
        // shutdown lets the already submitted task finish and then lets the thread end; each call
        // creates its own executor, so two calls can run at the same time.
        executor.shutdown();
    }

    @SuppressLint("ApplySharedPref")
    public static void loginSync(final String username, final String password, final boolean deleteIfFail, final LoginSession session) {
        try {
            Response<OAuth> loginResponse = CountryCodeHelper.loginWithPassword(username, password);
            if (!loginResponse.isSuccessful()) {
                EventBus.getDefault().post(new EmailLoginFailedEvent(loginResponse));
                // The extra per-user event is posted only when the password login itself is
                // rejected, not when the user fetch fails or an IOException occurs.
                if (deleteIfFail) {
                    EventBus.getDefault().post(new EmailLoginFailedForUserEvent(username));
                }
                return;
            }

            CountryCodeHelper.getInstance();
            Response<UserBackend> userResponse = CountryCodeHelper.getRestInterface().getUser(null).execute();
            if (!userResponse.isSuccessful()) {
                EventBus.getDefault().post(new EmailLoginFailedEvent(userResponse));
                return;
            }

            UserBackend userBackend = userResponse.body();
            CountryCodeHelper.setCurrentUser(userBackend);
            UserStore.update(userBackend);

            CountryCodeHelper.getInstance();
            Response<List<String>> rolesResponse = CountryCodeHelper.getRestInterface().getUserRoles(CoreApplication.getUserId()).execute();
            if (rolesResponse.isSuccessful()) {
                UserRoles.setRoles(rolesResponse.body());
            }

            // Both writes use commit, which writes synchronously on this background thread; they
            // happen only after the user and roles are handled and before the session is updated.
            CoreApplication.instance.getPreferences().edit().putBoolean("profile_modified", true).commit();
            CoreApplication.instance.getPreferences().edit().remove("account_deleted").commit();

            Analytics.LoginMethod analyticsLoginString = Analytics.LoginMethod.EMAIL;
            session.trackSignIn(analyticsLoginString);
            session.setLoginMethod(analyticsLoginString);
            session.setUserId(userBackend.getId());

            EventBus.getDefault().post(new EmailLoginSuccessEvent());
        } catch (IOException e) {
            EventBus.getDefault().post(new EmailLoginFailedEvent(null));
            return;
        }

        // Reached only on the success path, since every failure above returns; an exception here
        // is logged and does not undo the success event already posted.
        try {
            new AnalysisInitializer().create(CoreApplication.instance);
        } catch (Exception e) {
            Log.w(LOG_TAG, "Exception", e);
        }
    }
}
