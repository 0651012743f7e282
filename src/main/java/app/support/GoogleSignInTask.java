/*
 * Runs on its own thread after a Google sign-in result arrives. It copies the account's id, name,
 * email and photo into shared preferences. It then reads the ID token and reports it, or a
 * failure, on the owner activity's UI thread. When a token and an email are present, it also saves
 * a credential through the owner's API client. Every callback and disconnect is posted through
 * owner.activity, so that activity must still exist when the thread runs.
 */
package app.support;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.soltator.CoreApplication;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;

/**
 * An asynchronous task to be executed on login. This task will take care of handling user details from Google and the
 * ID token.
 */
public final class GoogleSignInTask extends Thread{
    public final GoogleSignInResult signInResult;
    public final GoogleApiClient apiClient;
    public final GoogleLoginHelper owner;
    public final GoogleLoginHelper.Callbacks callbacks;

    /**
     * callbacks must be non-null whenever a token is found with an email or the account is
     * missing, because those paths call it without a check.
     */
    public GoogleSignInTask(GoogleLoginHelper owner, GoogleSignInResult result, GoogleApiClient apiClient, GoogleLoginHelper.Callbacks callbacks) {
        this.owner = owner;
        this.signInResult = result;
        this.apiClient = apiClient;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        // All preference writes share one editor and are applied asynchronously before the token
        // is read.
        SharedPreferences.Editor editor = CoreApplication.instance.getPreferences().edit();
        GoogleSignInAccount signInAccount = this.signInResult.getSignInAccount();
        if (signInAccount != null) {
            String userEmailAddress = signInAccount.getEmail();
            Uri photoUrl = signInAccount.getPhotoUrl();
            // The picture key is written only when a photo exists, so a previously stored picture
            // can remain.
            if (photoUrl != null) {
                editor.putString("googleplus_user_picture", photoUrl.toString());
            }
            editor.putString("googleplus_user_id", signInAccount.getId());
            editor.putString("googleplus_user_username", signInAccount.getDisplayName());
            editor.putString("googleplus_email", signInAccount.getEmail());
            // The email becomes the user name only when no user name is stored yet; an existing
            // name is kept.
            if (TextUtils.isEmpty(CoreApplication.instance.getPreferences().getString("user_name", ""))) {
                editor.putString("user_name", userEmailAddress);
            }
            editor.apply();
            String idToken = null;
            GoogleApiClient grsGoogleApiClient = this.apiClient;
            GoogleSignInAccount signInAccount2 = this.signInResult.getSignInAccount();
            // The token is read only while the client is connected. A null or disconnected client
            // leaves idToken null, which leads to the failure branch further down.
            if (grsGoogleApiClient != null && grsGoogleApiClient.isConnected() && signInAccount2 != null) {
                String tokenString = signInAccount2.getIdToken();
                if (tokenString != null) {
                    idToken = tokenString;
                }
            }
            if (!TextUtils.isEmpty(idToken)) {
                // A token equal to the text IOException, in any letter case, is treated as a
                // failure marker rather than a real token.
                if (!idToken.equalsIgnoreCase("IOException")) {
                    final String tokenCopy = idToken;
                    final String userId = CoreApplication.instance.getPreferences().getString("googleplus_user_id", "");
                    String username = CoreApplication.instance.getPreferences().getString("googleplus_user_username", "");
                    // With no email, nothing is reported or saved, although the token is still
                    // cleared below.
                    if (!TextUtils.isEmpty(userEmailAddress)) {
                        // onIdToken is posted to the UI thread while this thread goes on to save
                        // the credential.
                        this.owner.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callbacks.onIdToken(tokenCopy);
                            }
                        });
                        String userEmail = userEmailAddress;
                        String userName = signInAccount.getDisplayName();
                        Uri profilePict = signInAccount.getPhotoUrl();
                        String iDToken = null;
                        // The credential holds only the email, name and picture with a Google
                        // account type, and no password.
                        Credential credential = new Credential.Builder(userEmail).setName(userName).setProfilePictureUri(profilePict).setAccountType("https://accounts.google.com").build();
                        // The save uses the owner's client, not the one passed in, and is skipped
                        // when that client is disconnected. CredentialSaveCallback handles the
                        // result.
                        if (this.owner.apiClient.isConnected()) {
                            Auth.CredentialsApi.save(this.owner.apiClient, credential).setResultCallback(new CredentialSaveCallback(this.owner.activity));
                        }
                    }
                } else if (this.callbacks != null && !TextUtils.isEmpty(userEmailAddress)) {
                    // The failure marker is reported only when a listener exists and the account
                    // has an email.
                    this.owner.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            apiClient.disconnect();
                            callbacks.onLoginFailed();
                        }
                    });
                }

                // Runs for any non-empty token, including the failure marker, after the success or
                // failure has been posted. A clearing error is only logged.
                try {
                    GoogleAuthUtil.clearToken(this.owner.context, idToken);
                } catch (GoogleAuthException | IOException e4) {
                    Log.e("m2", "error clearing token", e4);
                }
            } else if (this.callbacks != null && !TextUtils.isEmpty(userEmailAddress)) {
                // No usable token: disconnects the passed client when there is one, then reports
                // failure.
                this.owner.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GoogleApiClient googleSignInApiClient = apiClient;
                        if (googleSignInApiClient != null) {
                            googleSignInApiClient.disconnect();
                        }
                        callbacks.onLoginFailed();
                    }
                });
            }
        } else {
            // A result without an account always reports failure, and unlike the other failure
            // paths it checks neither apiClient nor callbacks for null.
            this.owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    apiClient.disconnect();
                    callbacks.onLoginFailed();
                }
            });
        }
    }
}
