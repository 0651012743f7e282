package com.soltator.firebase;

import static org.junit.Assert.assertEquals;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * A new push token: kept in the preferences and, for a signed-in user, sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmListenerServiceTest {

    @Test
    public void aNewTokenIsStoredAndSentForASignedInUser() throws Exception {
        WorkerTestSupport.setUp();
        UserBackend user = WorkerTestSupport.signIn();
        FcmListenerService service = Robolectric.buildService(FcmListenerService.class).create().get();

        service.onNewToken("token-1");

        assertEquals("token-1", CoreApplication.getInstance().getPreferences().getString("push_token", null));
        long until = System.currentTimeMillis() + 5000;
        // The token goes to the server on OkHttp's own thread.
        while (StubServer.shared().pushTokenOf(user.getId()) == null && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertEquals("token-1", StubServer.shared().pushTokenOf(user.getId()));
    }
}
