/*
 * Worker thread that signs a user in through Facebook after renewing the app's OAuth token. It
 * then fetches and stores the user, loads roles, records a FACEBOOK login on the given
 * LoginSession and posts FacebookLoginSuccessEvent. A rejected step posts FacebookLoginFailedEvent
 * with that step's Response and stops, and an IOException posts one with null. The constructor
 * only stores its arguments; the work starts when start() invokes run.
 */
package app.auth;

import api.CountryCodeHelper;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.startup.AnalysisInitializer;

import retrofit2.Response;

import app.core.LoginSession;

import analytics.Analytics;

import java.io.IOException;
import java.util.List;

import app.support.UserStore;

import org.greenrobot.eventbus.EventBus;

import roles.UserRoles;

import events.FacebookLoginFailedEvent;
import events.FacebookLoginSuccessEvent;

public final class FacebookTokenLoginThread extends Thread {
    public final String username;
    public final String password;
    public final LoginSession session;

    public FacebookTokenLoginThread(String username, String password, LoginSession session) {
        this.username = username;
        this.password = password;
        this.session = session;
    }

    @Override
    public void run() {
        // Thread.run only forwards to a Runnable target, and this thread is built without one, so
        // this call has no effect.
        super.run();
        try {
            String appAccessToken = CountryCodeHelper.currentToken.getRefreshToken();
            Response<OAuth> appTokenResponse = CountryCodeHelper.refreshAccessToken(appAccessToken);
            if (appTokenResponse.isSuccessful()) {
                OAuth token = appTokenResponse.body();
                // Only the refreshed access token is kept and handed to FacebookLoginSuccessEvent;
                // the social login response below is only checked for success.
                String internalToken = token.getAccessToken();
                // A rejected social login posts that response and stops before the user fetch.
                Response<OAuth> loginResponse = CountryCodeHelper.loginWithSocialNetwork(SocialNetwork.facebook, username, password);
                if (!loginResponse.isSuccessful()) {
                    EventBus.getDefault().post(new FacebookLoginFailedEvent(loginResponse));
                    return;
                }
                CountryCodeHelper.getInstance();
                Response<UserBackend> userResponse = CountryCodeHelper.getRestInterface().getUser(null).execute();
                if (!userResponse.isSuccessful()) {
                    EventBus.getDefault().post(new FacebookLoginFailedEvent(userResponse));
                    return;
                }

                UserBackend userBackend = userResponse.body();
                CountryCodeHelper.setCurrentUser(userBackend);
                UserStore.update(userBackend);

                CountryCodeHelper.getInstance();
                // Roles load after the user is stored; failing to load them does not stop the
                // login.
                Response<List<String>> rolesResponse = CountryCodeHelper.getRestInterface().getUserRoles(CoreApplication.getUserId()).execute();
                if (rolesResponse.isSuccessful()) {
                    UserRoles.setRoles(rolesResponse.body());
                }

                LoginSession loginSession = session;
                Analytics.LoginMethod analyticsLoginString = Analytics.LoginMethod.FACEBOOK;
                loginSession.trackSignIn(analyticsLoginString);
                session.setLoginMethod(analyticsLoginString);
                session.setUserId(userBackend.getId());
                EventBus.getDefault().post(new FacebookLoginSuccessEvent(internalToken));
                new AnalysisInitializer().create(CoreApplication.instance);
            } else {
                // When the refresh is rejected, the Facebook login is never attempted and
                // listeners receive the refresh response.
                EventBus.getDefault().post(new FacebookLoginFailedEvent(appTokenResponse));
            }
        } catch (IOException e) {
            EventBus.getDefault().post(new FacebookLoginFailedEvent(null));
        }
    }
}
