package app.support;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Google sign-in through Play services' API client: the screen it runs for, the client, and the
 * application context (for clearing tokens).
 */
public final class GoogleLoginHelper {
    public final FragmentActivity activity;
    public final GoogleApiClient apiClient;
    public final Context context;

    public GoogleLoginHelper(FragmentActivity activity, GoogleApiClient apiClient) {
        this.activity = activity;
        this.apiClient = apiClient;
        this.context = activity.getApplicationContext();
    }

    /** Told how a Google sign-in ended: the account's ID token, or a failure. */
    public interface Callbacks {
        void onIdToken(String idToken);

        void onLoginFailed();
    }
}
