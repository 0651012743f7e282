package app.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.soltator.CoreApplication;

import app.listeners.GmailAuthListener;

/**
 * Signs in to Google for reading the user's contacts (request code 9002) and keeps the grant as
 * "gmail_access_token"; a failed sign-in is told to the listener.
 */
public final class GoogleAuthManager {
    public static final int REQUEST_CODE = 9002;
    private static final GoogleAuthManager instance = new GoogleAuthManager();

    public GmailAuthListener authListener;
    public GoogleSignInClient signInClient;
    /** Where the contacts sign-in's outcome is delivered: the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Told when the contacts sign-in ends other than by failing. */
    public Callback callback;

    public interface Callback {
        void handle();
    }

    public static GoogleAuthManager getInstance() {
        return instance;
    }

    /** Starts the sign-in asking for the contacts. */
    public void signUp(Activity activity, GmailAuthListener listener) {
        authListener = listener;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/contacts.readonly"))
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", true)
                .build();
        signInClient = GoogleSignIn.getClient(activity, options);
        activity.startActivityForResult(signInClient.getSignInIntent(), REQUEST_CODE);
    }

    /** Takes the sign-in's result; results of other requests are left alone. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            CoreApplication.instance.getPreferences().edit().putString("gmail_access_token", account.getServerAuthCode()).apply();
            final Callback done = callback;
            if (done != null) {
                handler.post(() -> done.handle());
            }
        } catch (ApiException e) {
            if (authListener != null) {
                authListener.onGmailAuthFailed();
            }
        }
    }
}
