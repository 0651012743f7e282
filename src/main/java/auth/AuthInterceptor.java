/*
 * Sends each request down the chain and checks the reply for a 401 or 403 status. For such a
 * rejected reply it reads the Authorization header that was actually sent, compares it with what
 * AuthorizationHeader.value(null) gives now, and closes the response before branching on that
 * result. Any other reply is returned to the caller unchanged.
 */
package auth;

import java.io.IOException;

import network.NetworkDependencies;

import logging.Logger;
import logging.LoggerFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    public final Logger logger = LoggerFactory.getLogger(AuthInterceptor.class, null);
    
    public AuthInterceptor(NetworkDependencies networkDependencies) {
    }
    
    public final Request buildRetryRequest(Response response) {
        throw null;
    }
    
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Only 401 and 403 count as rejection; every other status, including other error codes,
        // goes straight to the return below.
        boolean requestRejected = response.code() == 401 || response.code() == 403;
        if (requestRejected) {
            String authHeader = response.request().headers().get("Authorization");
            // True when the request went out with no Authorization header, or with one other than
            // what AuthorizationHeader.value(null) gives now.
            boolean isNewRequest = authHeader == null || !AuthorizationHeader.value(null).equals(authHeader);
            // Closed here because this branch never hands the response back to the caller.
            response.close();
            if (isNewRequest) {
                int responseCode = response.code();
                HttpUrl url = response.request().url();
                throw null;
            } else {
                int responseCode = response.code();
                HttpUrl url = response.request().url();
                throw null;
            }
        } else if (response.code() == 401 || response.code() == 403) {
            throw null;
        }
        return response;
    }
}
