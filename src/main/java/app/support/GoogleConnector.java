package app.support;

import api.CountryCodeHelper;

import com.soltator.jsonModels.SocialNetwork;

import e9.SocialNetworkCallback;
import retrofit2.Callback;

/**
 * Links a Google account to the signed-in user on the backend.
 */
public class GoogleConnector {

    /**
     * Sends the Google user id and access token; the result goes to callback, or is only logged
     * when callback is null.
     */
    public static void connect(String externalUserId, String accessToken, Callback<Void> callback) {
        CountryCodeHelper.getRestInterface()
                .connectToSocialNetwork(SocialNetwork.google, externalUserId, accessToken)
                .enqueue(callback != null ? callback : new SocialNetworkCallback());
    }
}
