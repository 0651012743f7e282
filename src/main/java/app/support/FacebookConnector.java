package app.support;

import android.content.res.Resources;

import api.CountryCodeHelper;

import com.soltator.jsonModels.SocialNetwork;

import e9.SocialNetworkCallback;
import retrofit2.Callback;

/**
 * Links a Facebook account to the signed-in user on the backend. The sign-up flow sends the link
 * request itself (REST connectToSocialNetwork); the review's sharing step links through link.
 */
public class FacebookConnector {

    /**
     * Sends the Facebook user id and access token; the result goes to callback, or is only logged
     * when callback is null. resources is not read.
     */
    public static void link(Resources resources, Callback<Void> callback, String externalUserId, String accessToken) {
        CountryCodeHelper.getRestInterface()
                .connectToSocialNetwork(SocialNetwork.facebook, externalUserId, accessToken)
                .enqueue(callback != null ? callback : new SocialNetworkCallback());
    }
}
