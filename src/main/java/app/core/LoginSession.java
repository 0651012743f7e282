package app.core;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import analytics.Analytics.AccountStatus;
import analytics.Analytics.AnalyticsEvent;
import analytics.Analytics.LoginMethod;
import analytics.Analytics.LoginProvider;
import analytics.Analytics.SignUpMethod;
import app.support.AppConfig;

/**
 * The analytics tracker the component injects: it counts how often each event was tracked in
 * this process, forwards events to {@link Analytics}, and keeps the user id, analytics id, sign-in
 * and sign-up methods and account status it is told.
 */
public class LoginSession {

    private final Map<AnalyticsEvent, Integer> occurrences = new HashMap<>();

    private long userId;
    private long analyticsId;
    private LoginMethod loginMethod;
    private SignUpMethod signUpMethod;
    private LoginProvider loginProvider;
    private AccountStatus accountStatus;

    /** Counts the event and sends it with its key/value pairs. */
    public void track(AnalyticsEvent event, Serializable... keyValuePairs) {
        synchronized (occurrences) {
            occurrences.put(event, getOccurrences(event) + 1);
        }
        Analytics.getInstance().track(event, (Object[]) keyValuePairs);
    }

    /** How many times the event was tracked through this session so far. */
    public int getOccurrences(AnalyticsEvent event) {
        synchronized (occurrences) {
            Integer count = occurrences.get(event);
            return count == null ? 0 : count;
        }
    }

    /** Sends an event given by name, with its action, straight to {@link AppConfig#logEvent}. */
    public void logEvent(String event, String action) {
        Bundle properties = new Bundle();
        properties.putSerializable("Action", action);
        AppConfig.getInstance().logEvent(event, properties);
    }

    /** Sends that the named screen was shown. */
    public void trackScreen(String screenName) {
        Bundle properties = new Bundle();
        properties.putString("Screen", screenName);
        AppConfig.getInstance().logEvent("Screen view", properties);
    }

    /** Sends a sign-in event with the method used. */
    public void trackSignIn(LoginMethod method) {
        logEvent("Sign in", method.name());
    }

    /** Sends a sign-in event from the sign-up screens, with the method used. */
    public void trackLogin(SignUpMethod method) {
        logEvent("Sign in", method.name());
    }

    /** Sends a sign-up event with the method used. */
    public void trackSignUp(SignUpMethod method) {
        logEvent("Sign up", method.name());
    }

    /**
     * Sends the outcome a sign-in screen got, by its state number (2 email sign-in, 3 sign-up, 7
     * social sign-in).
     */
    public void trackAuthResult(int state) {
        logEvent("Auth result", String.valueOf(state));
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /** The id the analytics service knows the user by. */
    public void setAnalyticsId(long analyticsId) {
        this.analyticsId = analyticsId;
    }

    public void setLoginMethod(LoginMethod loginMethod) {
        this.loginMethod = loginMethod;
    }

    public void setSignUpMethod(SignUpMethod signUpMethod) {
        this.signUpMethod = signUpMethod;
    }

    public void setLoginProvider(LoginProvider loginProvider) {
        this.loginProvider = loginProvider;
    }

    public void setAccountStatus(AccountStatus accountStatus) {
        this.accountStatus = accountStatus;
    }
}
