package app.support;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.soltator.CoreApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import social.SocialLoginListener;

/**
 * Google sign-in for the sign-in screens: opens Google's account picker, and once the screen
 * hands on the picker's result, fetches the account's access token off the main thread and gives
 * the listener the token and e-mail address on the main thread (both null when it failed).
 */
public final class GoogleSignInHelper {

    /** The request code of Google's account picker; the screens pass every result on. */
    public static final int REQUEST_CODE_SIGN_IN = 9001;
    /** What the account's access token is asked for. */
    public static final String TOKEN_SCOPE = "oauth2:profile email";

    public static GoogleSignInHelper instance;

    /** Delivers the outcome on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private SocialLoginListener listener;

    public static synchronized GoogleSignInHelper getInstance() {
        if (instance == null) {
            instance = new GoogleSignInHelper();
        }
        return instance;
    }

    /** Opens the account picker for the activity; the outcome goes to the listener. */
    public void signIn(FragmentActivity activity, SocialLoginListener listener) {
        this.listener = listener;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }

    /** Takes the account picker's result; other request codes are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final SocialLoginListener target = listener;
        if (requestCode != REQUEST_CODE_SIGN_IN || target == null) {
            return;
        }
        listener = null;
        EXECUTOR.execute(() -> {
            String token = null;
            String email = null;
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                email = account.getEmail();
                Context context = CoreApplication.getInstance();
                token = GoogleAuthUtil.getToken(context, email != null ? new Account(email, "com.google") : null, TOKEN_SCOPE);
            } catch (Exception e) {
                Log.e("GoogleSignInHelper", "Exception", e);
            }
            final String receivedToken = TextUtils.isEmpty(token) ? null : token;
            final String receivedEmail = receivedToken == null ? null : email;
            handler.post(() -> target.onGoogleAccountReceived(receivedToken, receivedEmail));
        });
    }

    /** Hands a signed-in account's token and e-mail address to the screen that started the sign-in. */
    public void deliver(String token, String email) {
        SocialLoginListener target = listener;
        listener = null;
        if (target != null) {
            target.onGoogleAccountReceived(token, email);
        }
    }
}
