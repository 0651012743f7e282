/*
 * Attempts login recovery for the splash screen using blocking Retrofit calls and a sleep, so it
 * must run off the main thread. In the OAuth flow it requests a password-grant token for the
 * email, merges the user with that token, and records the outcome. It then waits a configured
 * delay and posts follow-up work to the UI thread. Otherwise it hands the email to the sign-in
 * recovery screen and finishes the splash. A failed token request or any exception disables
 * recovery and resumes the normal launch.
 */
package app.callbacks4;

import android.content.Intent;
import android.util.Log;

import com.soltator.activities.SignInRecoveryActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.concurrent.TimeUnit;

import analytics.Analytics;
import app.tasks.ActivityRunnable;

public final class OAuthRecoveryRunnable implements Runnable {
    public final SplashActivity activity;
    public final boolean isOAuthFlow;
    public final String email;

    public OAuthRecoveryRunnable(SplashActivity activity, boolean isOAuthFlow, String email) {
        this.activity = activity;
        this.isOAuthFlow = isOAuthFlow;
        this.email = email;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;
        boolean isOAuthFlow = this.isOAuthFlow;
        String email = this.email;
        splashActivity.getClass();
        try {
            // The flag is cleared before any network call, so it stays cleared even if a later
            // step throws.
            splashActivity.preferences.edit().putBoolean("check_oauth_chaos_registered", false).apply();
            if (isOAuthFlow) {
                SoltatorGoRestInterface soltatorGoRestInterface = splashActivity.restInterface;
                retrofit2.Response response = soltatorGoRestInterface.requestOAuthTokenLogin("password", email, "", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute();
                if (response.isSuccessful()) {
                    // A null body throws here and ends in the catch block's fallback.
                    OAuth oAuth = (OAuth) response.body();
                    if (splashActivity.restInterface.mergeUser(oAuth.getAccessToken(), 0).execute().isSuccessful()) {
                        splashActivity.analytics.track(Analytics.AnalyticsEvent.APP_LOGIN_FIX, "Flow", "Unregistered", "result", "Success", "email", email, "grantType", "password");
                    } else {
                        splashActivity.analytics.track(Analytics.AnalyticsEvent.APP_LOGIN_FIX, "Flow", "Unregistered", "result", "Failure", "email", email, "grantType", "password");
                    }
                    // Merge success and failure both end recovery and continue the same way; only
                    // the analytics result differs.
                    splashActivity.isRecoveringLogin = false;
                    // The config value is in seconds: a value of 3 becomes a 3000 ms sleep on this
                    // thread.
                    Thread.sleep(TimeUnit.SECONDS.toMillis(splashActivity.appConfig.getLong("oauth_fix_first_update_delay")));
                    splashActivity.runOnUiThread(new ActivityRunnable(splashActivity, 15));
                } else {
                    splashActivity.canRecoverLogin = false;
                    splashActivity.continueLaunch();
                }
            } else {
                Intent intent = new Intent(splashActivity, SignInRecoveryActivity.class);
                intent.putExtra("recovered_email", email);
                splashActivity.startActivity(intent);
                splashActivity.finish();
            }
        } catch (Exception e) {
            Log.e("SplashActivity", "Exception: " + e);
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            splashActivity.canRecoverLogin = false;
            splashActivity.continueLaunch();
        }
    }
}
