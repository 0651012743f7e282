/*
 * Handles a refreshed Facebook access token for the find-friends screen. If the token grants
 * user_friends, it is stored on the fragment and an asynchronous Graph "me" request for profile
 * fields is sent, with its result going to a ResultCallback. Otherwise a Facebook login is started
 * that asks for the requested permissions plus DateFormats.READ_PERMISSIONS. A failed refresh does
 * nothing.
 */
package app.friends;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import app.support.DateFormats;

import callbacks.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class FacebookTokenCallback implements AccessToken.AccessTokenRefreshCallback {
    public final FindFriendsFragment2 fragment;
    /**
     * The caller's own list object, not a copy, so the addAll in the login branch also grows the
     * caller's list.
     */
    public final List requestedPermissions;

    public FacebookTokenCallback(FindFriendsFragment2 fragment, ArrayList arrayList) {
        this.fragment = fragment;
        this.requestedPermissions = arrayList;
    }

    @Override
    public final void OnTokenRefreshed(AccessToken token) {
        // A null permission set counts as lacking user_friends and leads to the login branch.
        Set<String> permissions = token.getPermissions();
        if (permissions != null && permissions.contains("user_friends")) {
            if (permissions.contains("user_friends")) {
                this.fragment.facebookAccessToken = token;
                // The token is stored on the fragment before the request, so it is already set
                // when the ResultCallback runs.
                GraphRequest request = GraphRequest.newMeRequest(token, new ResultCallback(6, this.fragment, token));
                Bundle parameters = new Bundle();
                // The profile fields the Graph request returns, sent as one comma-separated
                // "fields" parameter.
                parameters.putString("fields", "email, id, name, link, first_name, last_name, locale");
                request.setParameters(parameters);
                request.executeAsync();
            }
        } else {
            List permissionsToRequest = this.requestedPermissions;
            permissionsToRequest.addAll(Arrays.asList(DateFormats.READ_PERMISSIONS));
            LoginManager.getInstance().logInWithReadPermissions(this.fragment.getActivity(), this.requestedPermissions);
        }
    }

    @Override
    public final void OnTokenRefreshFailed(FacebookException exception) {
    }
}
