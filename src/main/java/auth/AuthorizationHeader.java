package auth;

import api.CountryCodeHelper;

import com.soltator.restmanager.jsonModels.OAuth;

/**
 * The Authorization header the backend client sends.
 */
public final class AuthorizationHeader {
    private AuthorizationHeader() {
    }

    /**
     * The header value for accessToken, or for the session's access token when accessToken is
     * null; empty while there is no token at all.
     */
    public static String value(String accessToken) {
        String token = accessToken;
        if (token == null) {
            OAuth session = CountryCodeHelper.currentToken;
            token = session != null ? session.getAccessToken() : null;
        }
        return token != null ? "Bearer " + token : "";
    }
}
