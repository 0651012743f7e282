/*
 * Checks that AuthHeaderInterceptor replaces a request's Authorization header with one built from
 * the token in CountryCodeHelper.currentToken. A second interceptor records the request as it
 * would leave and answers with an empty 200, so nothing goes to the network. The test expects
 * exactly one Authorization value, "Bearer fresh", so the stale header must be replaced, not added
 * to.
 */
package auth;

import static org.junit.Assert.assertEquals;

import api.CountryCodeHelper;

import com.google.gson.Gson;
import com.soltator.restmanager.jsonModels.OAuth;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import network.NetworkDependencies;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;

public class AuthHeaderInterceptorTest {

    @After
    public void signOut() {
        // The token is a shared static, so clearing it keeps a signed-in state from reaching later
        // tests in the same JVM.
        CountryCodeHelper.currentToken = null;
    }

    @Test
    public void requestLeavesWithTheSessionsTokenInPlaceOfItsOwn() throws Exception {
        CountryCodeHelper.currentToken = new Gson().fromJson("{\"access_token\":\"fresh\"}", OAuth.class);
        AtomicReference<Request> sent = new AtomicReference<>();
        // Order matters: the recording interceptor is added after AuthHeaderInterceptor, so it
        // sees the request after the header was rewritten.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthHeaderInterceptor(new NetworkDependencies()))
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    // Returning a built response without calling proceed ends the chain here, so
                    // no connection to localhost is attempted.
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create("", null)).build();
                })
                .build();

        client.newCall(new Request.Builder().url("http://localhost/users/me")
                .header("Authorization", "Bearer stale").build()).execute();

        // headers() returns every value, so a kept stale header plus an added fresh one would give
        // two entries and fail the check.
        List<String> headers = sent.get().headers("Authorization");
        assertEquals(List.of("Bearer fresh"), headers);
    }
}
