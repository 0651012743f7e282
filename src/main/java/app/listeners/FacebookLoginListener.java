package app.listeners;

import com.facebook.AccessToken;

/**
 * Told how a Facebook login ended.
 */
public interface FacebookLoginListener {
    void onLoggedIn(AccessToken accessToken);

    void onLoginFailed();
}
