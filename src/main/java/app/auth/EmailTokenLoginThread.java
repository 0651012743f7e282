package app.auth;

import api.CountryCodeHelper;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.startup.AnalysisInitializer;

import retrofit2.Response;

import common.LoginSession;

import analytics.Analytics;

import java.io.IOException;
import java.util.List;

import app.support.UserStore;

import bus.EventDispatcher;

import roles.RoleStore;

import events.EmailLoginFailedEvent;
import events.EmailLoginSuccessEvent;

/**
 * Password login preceded by an app-token refresh. Each failing stage posts EmailLoginFailedEvent
 * with that stage's response.
 */
public final class EmailTokenLoginThread extends Thread {
    public final String username;
    public final String password;
    public final LoginSession session;

    public EmailTokenLoginThread(String username, String password, LoginSession session) {
        this.username = username;
        this.password = password;
        this.session = session;
    }

    @Override
    public void run() {
        try {
            // CountryCodeHelper.currentToken must be non-null.
            String appAccessToken = CountryCodeHelper.currentToken.getRefreshToken();
            Response<OAuth> appTokenResponse = CountryCodeHelper.refreshAccessToken(appAccessToken);
            if (!appTokenResponse.isSuccessful()) {
                EventDispatcher.getDefault().post(new EmailLoginFailedEvent(appTokenResponse));
            } else {
                OAuth token = appTokenResponse.body();
                // Both tokens are taken from the refresh response, before the password login, and
                // passed on as they stand.
                String externalAccessToken = token.getAccessToken();
                String internalAccessToken = token.getRefreshToken();
                // Reached only after a successful refresh.
                Response<OAuth> loginResponse = CountryCodeHelper.loginWithPassword(username, password);
                if (!loginResponse.isSuccessful()) {
                    EventDispatcher.getDefault().post(new EmailLoginFailedEvent(loginResponse));
                } else {
                    CountryCodeHelper.getInstance();
                    Response<UserBackend> userResponse = CountryCodeHelper.getRestInterface().getUser(null).execute();
                    if (!userResponse.isSuccessful()) {
                        EventDispatcher.getDefault().post(new EmailLoginFailedEvent(userResponse));
                    } else {
                        UserBackend userBackend = userResponse.body();
                        CountryCodeHelper.setCurrentUser(userBackend);
                        UserStore.update(userBackend);

                        CountryCodeHelper.getInstance();
                        Response<List<String>> rolesResponse = CountryCodeHelper.getRestInterface().getUserRoles(CoreApplication.getUserId()).execute();
                        // A roles failure does not fail the login.
                        if (rolesResponse.isSuccessful()) {
                            RoleStore.setRoles(rolesResponse.body());
                        }

                        LoginSession loginSession = session;
                        Analytics.LoginMethod analyticsLoginString = Analytics.LoginMethod.EMAIL;
                        loginSession.trackSignIn(analyticsLoginString);
                        session.setLoginMethod(analyticsLoginString);
                        session.setUserId(userBackend.getId());
                        // The event carries the refresh response's access token first, then its
                        // refresh token.
                        EventDispatcher.getDefault().post(new EmailLoginSuccessEvent(externalAccessToken, internalAccessToken));
                        new AnalysisInitializer().create(CoreApplication.instance);
                    }
                }
            }
        } catch (IOException e) {
            // An IOException at any stage posts a failure with a null response.
            EventDispatcher.getDefault().post(new EmailLoginFailedEvent(null));
        }
    }
}
