package app.support;

import android.content.Context;

import com.soltator.CoreApplication;

import api.CountryCodeHelper;
import soltator.web.app.R;

/**
 * Runs an action that needs a signed-in user (like, follow): the callback runs at once for a
 * signed-in user; anyone else is told to create an account and the action does not run.
 */
public final class FragmentLauncher {

    /** The action to run once the user is signed in. */
    public interface TaskCallback {
        void onSuccess();
    }

    private FragmentLauncher() {
    }

    public static void launch(Context context, TaskCallback callback) {
        if (CountryCodeHelper.isLoggedIn()) {
            callback.onSuccess();
        } else {
            CoreApplication.showToast(context, context.getString(
                    R.string.remember_to_create_a_soltator_account_if_you_dont_want_to_lose_your_wines_should_you_change_or_lose_your_phone_register_now));
        }
    }
}
