/*
 * Runs an HTTP server on the loopback address that relays a remote video to a local player and
 * keeps a copy on disk. getProxyUrl binds the server socket on first use and starts accept on the
 * pool. accept hands each connection to serve on the same pool. serve reads the remote URL from
 * the request's url parameter, then either answers from the kept copy or streams the remote
 * response while writing it to a .part file, which is renamed once the stream ends. shutdown
 * closes the socket, which ends the accept loop, and stops the pool.
 */
package videoproxy;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A video proxy on this device: the player reads a local address, and the proxy fetches the video
 * once, passing it on while keeping a copy in the app's cache, so later plays come from the copy.
 */
public class VideoProxy {
    private static final String TAG = "VideoProxy";

    /**
     * The directory is created only when a first download begins, by mkdirs in serve.
     */
    private final File cacheDir;
    /**
     * A cached pool runs the accept loop and one task per connection, so one long download does
     * not hold up other requests.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();
    /**
     * Null until the first getProxyUrl; both writers of this field hold the instance lock.
     */
    private ServerSocket server;

    public VideoProxy(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-proxy");
    }

    /** The local address that serves url (the proxy starts on first use). */
    public synchronized String getProxyUrl(String url) {
        try {
            if (server == null) {
                server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
                pool.execute(this::accept);
            }
            return "http://127.0.0.1:" + server.getLocalPort() + "/?url=" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "Could not start the proxy", e);
            // If the server cannot start, the player gets the remote URL itself and plays without
            // a kept copy.
            return url;
        }
    }

    /** Stops serving; copies already kept stay in the cache. */
    public synchronized void shutdown() {
        try {
            if (server != null) {
                // Closing the socket makes the blocked accept call throw, which ends the accept
                // loop.
                server.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "Could not stop the proxy", e);
        }
        pool.shutdownNow();
    }

    private void accept() {
        // Reads the field once, so the loop keeps using the socket it started with.
        ServerSocket listening = server;
        while (!listening.isClosed()) {
            try {
                Socket client = listening.accept();
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = in.readLine();
            // Only the request line is read, for example "GET /?url=http%3A%2F%2Fa%2Fv.mp4
            // HTTP/1.1". With no line, or no url parameter, the connection is closed without a
            // reply.
            int start = requestLine == null ? -1 : requestLine.indexOf("url=");
            if (start < 0) {
                return;
            }
            // The value runs from just after "url=" to the last space, which drops the trailing "
            // HTTP/1.1".
            String url = URLDecoder.decode(requestLine.substring(start + 4, requestLine.lastIndexOf(' ')), "UTF-8");
            // The name is the URL's hash in hex, so the same URL always maps to the same file.
            File copy = new File(cacheDir, Integer.toHexString(url.hashCode()) + ".video");
            OutputStream out = socket.getOutputStream();
            if (copy.exists()) {
                try (InputStream cached = new FileInputStream(copy)) {
                    writeHeaders(out, copy.length());
                    copyStream(cached, out, null);
                }
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            cacheDir.mkdirs();
            // The download is written under a .part name; only a finished copy gets the name that
            // the exists check looks for.
            File partial = new File(cacheDir, copy.getName() + ".part");
            try (InputStream remote = connection.getInputStream(); OutputStream keep = new FileOutputStream(partial)) {
                // A length of -1 (unknown) sends no Content-Length header; the Connection: close
                // header then marks the end of the body when the socket closes.
                writeHeaders(out, connection.getContentLengthLong());
                copyStream(remote, out, keep);
            }
            // This is reached only when the whole stream was copied without an IOException.
            partial.renameTo(copy);
        } catch (IOException e) {
            Log.e(TAG, "Could not serve the video", e);
        }
    }

    private static void writeHeaders(OutputStream out, long length) throws IOException {
        StringBuilder headers = new StringBuilder("HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\nConnection: close\r\n");
        if (length >= 0) {
            headers.append("Content-Length: ").append(length).append("\r\n");
        }
        out.write(headers.append("\r\n").toString().getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Copies in 8 KB chunks to the client and, when keep is given, writes the same bytes to the
     * file. The flush sends the last bytes before the caller's try block closes the socket.
     */
    private static void copyStream(InputStream from, OutputStream to, OutputStream keep) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n = from.read(buffer); n != -1; n = from.read(buffer)) {
            to.write(buffer, 0, n);
            if (keep != null) {
                keep.write(buffer, 0, n);
            }
        }
        to.flush();
    }
}
