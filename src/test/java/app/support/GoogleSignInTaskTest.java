/*
 * Builds a GoogleLoginHelper over a fresh AppCompatActivity and a GoogleApiClient that is never
 * connected. It then runs GoogleSignInTask on a successful result whose account has an email but
 * no ID token. After idling the main looper so posted work runs, it checks the stored email
 * preference and that onLoginFailed fired.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.soltator.CoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A Google sign-in result: the account's profile is stored, and without an ID token (the client is
 * not connected) the sign-in is reported as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTaskTest {
    /**
     * A one-element array lets the anonymous callbacks record the failure in a final field.
     */
    private final boolean[] failed = new boolean[1];

    @Test
    public void theProfileIsStoredAndNoTokenIsAFailure() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GoogleApiClient client = new GoogleApiClient.Builder(activity).addApi(Auth.CREDENTIALS_API).build();
        GoogleLoginHelper helper = new GoogleLoginHelper(activity, client);
        // An account built this way carries the email but no ID token.
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("ann@example.org", "com.google"));
        GoogleLoginHelper.Callbacks callbacks = new GoogleLoginHelper.Callbacks() {
            @Override
            public void onIdToken(String idToken) {
            }

            @Override
            public void onLoginFailed() {
                failed[0] = true;
            }
        };

        new GoogleSignInTask(helper, new GoogleSignInResult(account, Status.RESULT_SUCCESS), client, callbacks).run();
        // Runs any work the task posted to the main thread before the assertions read its effects.
        ShadowLooper.idleMainLooper();

        assertEquals("ann@example.org", CoreApplication.instance.getPreferences().getString("googleplus_email", null));
        assertTrue(failed[0]);
    }
}
