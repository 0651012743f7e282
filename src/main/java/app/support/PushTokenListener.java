package app.support;

import com.soltator.CoreApplication;

import api.CountryCodeHelper;

public final class PushTokenListener implements k9.f_2<String> {
    @Override
    public final void onComplete (k9.l_2<String> task) {

        // Stores the token under "push_token" and forwards it. Any exception, including one from
        // reading the task result, is reported rather than thrown.
        try {
            String token = task.n();

            CoreApplication.instance.getPreferences().edit().putString("push_token", token).apply();

            CountryCodeHelper.updatePushToken(token);
        }
        catch (Exception exception) {
            zb.e_2.a().c(exception);
        }
    }
}
