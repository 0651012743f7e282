package auth;

import com.google.android.play.core.appupdate.d_2;

import java.io.IOException;

import network.NetworkDependencies;

import logging.Logger;
import logging.LoggerFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Only 401 and 403 responses are treated as rejected; every other response is returned as is.
 */
public final class AuthInterceptor implements Interceptor {
    public final Logger logger = LoggerFactory.getLogger(AuthInterceptor.class, null);
    
    public AuthInterceptor(NetworkDependencies networkDependencies) {
    }
    
    /**
     * The rejected request again, with the Authorization header of the current session.
     */
    public final Request buildRetryRequest(Response response) {
        return response.request().newBuilder().header("Authorization", d_2.Y(null)).build();
    }
    
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        boolean requestRejected = response.code() == 401 || response.code() == 403;
        if (requestRejected) {
            String authHeader = response.request().headers().get("Authorization");
            // True when the request went out with no Authorization header, or with one other than
            // what d_2.Y(null) gives now.
            boolean isNewRequest = authHeader == null || !d_2.Y(null).equals(authHeader);
            if (isNewRequest) {
                int responseCode = response.code();
                HttpUrl url = response.request().url();
                // The session's token changed while the request was under way: send it again
                // with the current one.
                response.close();
                return chain.proceed(buildRetryRequest(response));
            } else {
                int responseCode = response.code();
                HttpUrl url = response.request().url();
                // Rejected with the current token: the caller gets the rejection.
                return response;
            }
        } else if (response.code() == 401 || response.code() == 403) {
            throw null;
        }
        // Any status other than 401 or 403 reaches this point unchanged.
        return response;
    }
}
