package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soltator.jsonModels.SignalInput;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Push token, signals and stories through the app's backend client against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActionsTest {
    private StubServer server;
    private SoltatorGoRestInterface api;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        api = CountryCodeHelper.getRestInterface();
    }

    private UserBackend signUp() throws Exception {
        String email = "a" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        Map<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        fields.put("password", "secret123");
        UserBackend user = api.createUnregisteredUser(fields).execute().body();
        assertTrue(CountryCodeHelper.loginWithPassword(email, "secret123").isSuccessful());
        return user;
    }

    @Test
    public void aPushTokenGivenBeforeSignInIsSentWhenTheSessionStarts() throws Exception {
        CountryCodeHelper.clearSession();
        CountryCodeHelper.updatePushToken("device-token-1");
        UserBackend user = signUp();
        for (int i = 0; i < 50 && server.pushTokenOf(user.getId()) == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("device-token-1", server.pushTokenOf(user.getId()));
    }

    @Test
    public void signalsAreKeptForTheSender() throws Exception {
        UserBackend user = signUp();
        assertTrue(api.sendSignal(new SignalInput()).execute().isSuccessful());
        assertEquals(1, server.signalCountOf(user.getId()));
    }

    @Test
    public void aStoryIsPostedInASession() throws Exception {
        signUp();
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", "glass.jpg",
                RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/jpeg")));
        assertTrue(api.createStory("A fine evening", image).execute().isSuccessful());
    }
}
