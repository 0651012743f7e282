/*
 * Gson fills the private fields from the response's access_token and refresh_token keys. The
 * getters expose them, each null when its key is missing.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

/**
 * The token pair the backend's token endpoint returns.
 */
public class OAuth {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
