/*
 * Checks that SendgridActivity, opened with a mail click-tracking link, follows the tracker's
 * redirect and opens the target address inside the app, then finishes. A local HttpServer on a
 * free port answers /ls/click with a 302 whose Location is a /wines/42 address on the same server.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.soltator.workers.WorkerTestSupport;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendgridActivityTest {

    @Test
    public void mailLinkOpensWhereItsClickTrackerRedirectsInTheApp() throws Exception {
        // The mail service's click tracker, on this machine: it answers a link with a redirect.
        HttpServer tracker = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String target = "http://127.0.0.1:" + tracker.getAddress().getPort() + "/wines/42";
        tracker.createContext("/ls/click", exchange -> {
            exchange.getResponseHeaders().add("Location", target);
            // A response length of -1 sends the 302 with no body; only the Location header
            // matters.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        tracker.start();
        try {
            Intent link = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://127.0.0.1:" + tracker.getAddress().getPort() + "/ls/click?upn=abc"));
            SendgridActivity activity = Robolectric.buildActivity(SendgridActivity.class, link).create().get();

            // Finishing marks the end of the redirect lookup, so the started Intent is read only
            // after it.
            WorkerTestSupport.await(activity::isFinishing);

            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Uri.parse(target), opened.getData());
            // The Intent's package being the app's own shows the target opens inside the app
            // rather than in another app.
            assertEquals(activity.getPackageName(), opened.getPackage());
            assertTrue(activity.isFinishing());
        } finally {
            // stop(0) shuts the server down without waiting, and finally frees the port even when
            // an assertion fails.
            tracker.stop(0);
        }
    }
}
