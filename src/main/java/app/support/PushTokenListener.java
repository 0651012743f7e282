/*
 * Stores a completed push-token task's result under "push_token" in the app preferences, then
 * passes it to CountryCodeHelper.updatePushToken. Any exception, including the one getResult
 * throws for a failed task, is recorded to Crashlytics instead.
 */
package app.support;

import com.soltator.CoreApplication;

import api.CountryCodeHelper;

public final class PushTokenListener implements com.google.android.gms.tasks.OnCompleteListener<String> {
    @Override
    public final void onComplete (com.google.android.gms.tasks.Task<String> task) {

        try {
            String token = task.getResult();

            CoreApplication.instance.getPreferences().edit().putString("push_token", token).apply();

            CountryCodeHelper.updatePushToken(token);
        }
        catch (Exception exception) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }
}
