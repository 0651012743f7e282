/*
 * Serves a clip from a local HTTP server acting as the video's origin and counts each request,
 * with a VideoProxy pointed at it under Robolectric. The test reads through the proxy URL and
 * waits for a .video file under the cache's video-proxy directory. It then stops the origin and
 * reads again. Matching bytes and a single fetch show that the second read came from the kept
 * copy.
 */
package videoproxy;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The easter egg's video goes through the proxy: fetched from its server once, then played from
 * the kept copy.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoProxyTest {
    /**
     * The proxy is only checked on passing bytes through, so these need not form a real video.
     */
    private static final byte[] CLIP = "not really an mp4, but bytes all the same".getBytes(StandardCharsets.UTF_8);

    private HttpServer origin;
    /**
     * Atomic because the origin's handler runs on the server's threads, not the test thread.
     */
    private final AtomicInteger fetches = new AtomicInteger();
    private VideoProxy proxy;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the URL later reads it back from getAddress().
        origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        origin.createContext("/clip.mp4", exchange -> {
            fetches.incrementAndGet();
            exchange.sendResponseHeaders(200, CLIP.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(CLIP);
            }
        });
        origin.start();
    }

    @After
    public void tearDown() {
        origin.stop(0);
        // proxy stays null if a test ends before constructing it.
        if (proxy != null) {
            proxy.shutdown();
        }
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theVideoIsFetchedOnceAndThenPlayedFromTheCopy() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        proxy = new VideoProxy(context);
        String local = proxy.getProxyUrl("http://127.0.0.1:" + origin.getAddress().getPort() + "/clip.mp4");

        assertEquals(new String(CLIP, StandardCharsets.UTF_8), read(local));
        File kept = new File(context.getCacheDir(), "video-proxy");
        // Polls up to 100 times, 20 ms apart (about 2 seconds), since the copy may be written
        // after the first read returns; File.list gives null while the directory does not exist.
        for (int i = 0; i < 100 && (kept.list((dir, name) -> name.endsWith(".video")) == null
                || kept.list((dir, name) -> name.endsWith(".video")).length == 0); i++) {
            Thread.sleep(20);
        }
        // With the origin gone, the second read can only succeed from the kept copy.
        origin.stop(0);

        assertEquals(new String(CLIP, StandardCharsets.UTF_8), read(local));
        assertEquals(1, fetches.get());
    }
}
