/*
 * Sets the Authorization header on every outgoing request to AuthorizationHeader.value(null), then
 * passes the rebuilt request down the chain.
 */
package auth;

import java.io.IOException;

import network.NetworkDependencies;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    
    public AuthHeaderInterceptor(NetworkDependencies networkDependencies) {
    }
    
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request rewritten = chain.request();
        // header() replaces any Authorization value already on the request rather than adding a
        // second one.
        return chain.proceed(
                rewritten.newBuilder().header("Authorization", AuthorizationHeader.value(null)).build());
    }
}
