/*
 * Signs a user in through Facebook or Google and reports the outcome on the default EventBus
 * rather than through a return value. Both flows follow the same steps. They exchange the social
 * credentials for a token via CountryCodeHelper, fetch the user with getUser(null), and store that
 * user in CountryCodeHelper and UserStore. They then load roles and record the login method and
 * user id on the injected LoginSession. Each failure posts a failed event holding the rejected
 * Response, or null after an IOException. The Facebook flow runs on a new thread, while the Google
 * flow runs on its caller's thread.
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
import go.LoginSessionProvider;

import analytics.Analytics;

import java.io.IOException;
import java.util.List;

import app.di.DependencyInjectionExtensionsKt;

import app.support.FacebookLoginTracker;
import app.support.UserStore;

import org.greenrobot.eventbus.EventBus;

import roles.UserRoles;

import events.FacebookLoginFailedEvent;
import events.FacebookLoginSuccessEvent;
import events.GoogleLoginFailedEvent;
import events.GoogleLoginSuccessEvent;

public final class AuthActions extends LoginHelper {
    public static final int DEFAULT_FLAGS = 0x0;

    public static void loginWithFacebook(final String username, final String password) {
        // The session is resolved on the calling thread and captured by the worker, so only the
        // network calls run in the background.
        final LoginSession session = DependencyInjectionExtensionsKt.entryPoint(CoreApplication.instance, LoginSessionProvider.class).getLoginSession();

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The username and password parameters are passed straight through as the
                    // social credentials; a rejected response is posted by the else branch below.
                    Response<OAuth> loginResponse = CountryCodeHelper.loginWithSocialNetwork(SocialNetwork.facebook, username, password);
                    if (loginResponse.isSuccessful()) {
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
                        // Roles are requested only after the user has been stored; a rejected
                        // roles call does not fail the login, it just skips UserRoles.setRoles.
                        Response<List<String>> rolesResponse = CountryCodeHelper.getRestInterface().getUserRoles(CoreApplication.getUserId()).execute();
                        if (rolesResponse.isSuccessful()) {
                            UserRoles.setRoles(rolesResponse.body());
                        }

                        LoginSession loginSession = session;
                        Analytics.LoginMethod analyticsLoginString = Analytics.LoginMethod.FACEBOOK;
                        loginSession.trackSignIn(analyticsLoginString);
                        session.setLoginMethod(analyticsLoginString);
                        session.setUserId(userBackend.getId());
                        // This success event carries no token, and unlike loginWithGoogle this
                        // flow creates no AnalysisInitializer.
                        EventBus.getDefault().post(new FacebookLoginSuccessEvent());
                    } else {
                        EventBus.getDefault().post(new FacebookLoginFailedEvent(loginResponse));
                    }
                } catch (IOException e) {
                    // An I/O failure in any of the three requests lands here, posting a failed
                    // event with no response to inspect.
                    EventBus.getDefault().post(new FacebookLoginFailedEvent(null));
                }
            }
        }.start();
    }

    public static void trackFacebookSignIn(final String username, final String password) {
        // The thread and the tracker call below run independently: the tracker runs on the
        // caller's thread right away, without waiting for the thread.
        new Thread(new com.facebook.appevents.e_2(1, username, password)).start();

        new FacebookLoginTracker();
        FacebookLoginTracker.track(username, password, null);
    }

    /**
     * Every request uses execute(), so this method blocks its caller until the sequence ends; a
     * successful run posts GoogleLoginSuccessEvent carrying the given idToken, while accessToken
     * is the credential sent to the server.
     */
    public static void loginWithGoogle(final String userId, final String accessToken, final String idToken) {
        final LoginSession session = DependencyInjectionExtensionsKt.entryPoint(CoreApplication.instance, LoginSessionProvider.class).getLoginSession();
        try {
            Response<OAuth> loginResponse = CountryCodeHelper.loginWithSocialNetwork(SocialNetwork.google, userId, accessToken);
            if (!loginResponse.isSuccessful()) {
                EventBus.getDefault().post(new GoogleLoginFailedEvent(loginResponse));
            } else {
                CountryCodeHelper.getInstance();
                Response<UserBackend> userResponse = CountryCodeHelper.getRestInterface().getUser(null).execute();
                if (!userResponse.isSuccessful()) {
                    EventBus.getDefault().post(new GoogleLoginFailedEvent(userResponse));
                } else {
                    UserBackend userBackend = userResponse.body();
                    CountryCodeHelper.setCurrentUser(userBackend);
                    UserStore.update(userBackend);

                    CountryCodeHelper.getInstance();
                    Response<List<String>> rolesResponse = CountryCodeHelper.getRestInterface().getUserRoles(CoreApplication.getUserId()).execute();
                    if (rolesResponse.isSuccessful()) {
                        UserRoles.setRoles(rolesResponse.body());
                    }

                    Analytics.LoginMethod analyticsLoginString = Analytics.LoginMethod.GOOGLE;
                    session.trackSignIn(analyticsLoginString);
                    session.setLoginMethod(analyticsLoginString);
                    session.setUserId(userBackend.getId());

                    EventBus.getDefault().post(new GoogleLoginSuccessEvent(idToken));

                    // Runs only after the success event is posted, and only on this success path.
                    new AnalysisInitializer().create(CoreApplication.instance);
                }
            }
        } catch (IOException e) {
            EventBus.getDefault().post(new GoogleLoginFailedEvent(null));
        }
    }
}
