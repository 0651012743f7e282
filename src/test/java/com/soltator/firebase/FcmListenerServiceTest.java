/*
 * Covers both entry points of the push service, each built directly with Robolectric's service
 * controller. onNewToken is called after a stub sign-in, and onMessageReceived gets a data-only
 * message. WorkerTestSupport prepares the app, and its await polls until work done off the main
 * thread shows up on the shared StubServer or in the shadow NotificationManager.
 */
package com.soltator.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * A new push token: kept in the preferences and, for a signed-in user, sent to the server. A push
 * message reaches the service the manifest declares for messages, which shows it as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmListenerServiceTest {

    @Test
    public void aNewTokenIsStoredAndSentForASignedInUser() throws Exception {
        // setUp runs before signIn and before the service is built, so the service starts with a
        // signed-in user present.
        WorkerTestSupport.setUp();
        UserBackend user = WorkerTestSupport.signIn();
        FcmListenerService service = Robolectric.buildService(FcmListenerService.class).create().get();

        service.onNewToken("token-1");

        // The preference write is checked straight after the call, with no waiting, under the key
        // push_token.
        assertEquals("token-1", CoreApplication.getInstance().getPreferences().getString("push_token", null));
        // The token goes to the server on OkHttp's own thread.
        StubServer server = StubServer.shared();
        // Waits until the stub server holds any token for this user's id, then compares its value.
        WorkerTestSupport.await(() -> server.pushTokenOf(user.getId()) != null);
        assertEquals("token-1", server.pushTokenOf(user.getId()));
    }

    @Test
    public void aPushMessageIsShownAsItsNotification() throws Exception {
        WorkerTestSupport.setUp();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Resolving the messaging intent through the package manager proves the manifest routes it
        // to this service. Only the first match is checked.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(FcmListenerService.class.getName(),
                app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
        FcmListenerService service = Robolectric.buildService(FcmListenerService.class).create().get();
        // All content travels as data keys. title and message become the notification's title and
        // text, and cta_text becomes the label of its first action.
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("message", "Ana rated a wine").addData("title", "Ana")
                .addData("cta_url", "https://example.org/wines/1").addData("cta_text", "See it").build();

        service.onMessageReceived(message);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification is posted asynchronously, so this waits until the shadow manager lists
        // at least one before reading the first.
        WorkerTestSupport.await(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Ana", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ana rated a wine", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("See it", shown.actions[0].title.toString());
    }
}
