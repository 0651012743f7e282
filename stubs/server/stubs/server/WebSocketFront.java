/*
 * Listens on a loopback port and serves each accepted connection on its own daemon thread after
 * reading its request head. A GET /search carrying an Upgrade: websocket header gets an RFC 6455
 * handshake. After that, each text frame is answered with the search function's result, each ping
 * with a pong, and a close with an echoed close. Any other request is forwarded to the HTTP server
 * on httpPort with Connection: close forced, and its response is piped back.
 */
package stubs.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Locale;
import java.util.function.UnaryOperator;

/**
 * Part of the stand-in backend (not the real service): the front of the stand-in server's port.
 * A web-socket upgrade to /search is answered here (RFC 6455 handshake, then each text frame gets
 * the text the search computes; close and ping are answered); every other connection is handed
 * on to the stand-in's HTTP server, one request per connection (the JDK's HTTP server can't
 * upgrade a connection).
 */
final class WebSocketFront {
    private static final String ACCEPT_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket socket;
    private final int httpPort;
    private final UnaryOperator<String> search;

    WebSocketFront(int port, int httpPort, UnaryOperator<String> search) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.httpPort = httpPort;
        this.search = search;
        daemon(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    daemon(() -> serve(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    int getPort() {
        return socket.getLocalPort();
    }

    void close() throws IOException {
        socket.close();
    }

    private static void daemon(Runnable work) {
        Thread t = new Thread(work, "stub-server-front");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket client) {
        try (client) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String head = readHead(in);
            if (head.startsWith("GET /search ") && head.toLowerCase(Locale.ROOT).contains("\r\nupgrade: websocket")) {
                webSocket(head, in, client.getOutputStream());
                return;
            }
            // The HTTP server closes the connection after its answer, so each request is seen here.
            try (Socket http = new Socket(InetAddress.getLoopbackAddress(), httpPort)) {
                OutputStream toHttp = http.getOutputStream();
                toHttp.write((head.replaceAll("(?im)^(connection|keep-alive):.*\r\n", "")
                        .replaceFirst("\r\n\r\n$", "\r\nConnection: close\r\n\r\n")).getBytes(StandardCharsets.ISO_8859_1));
                daemon(() -> {
                    try {
                        in.transferTo(toHttp);
                    } catch (IOException ignored) {
                        // either side closed
                    }
                });
                http.getInputStream().transferTo(client.getOutputStream());
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    /** The request line and headers, up to and with the blank line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        int last = 0;
        while ((b = in.read()) >= 0) {
            head.write(b);
            last = (last << 8) | b;
            if (last == 0x0d0a0d0a) {
                return head.toString(StandardCharsets.ISO_8859_1);
            }
        }
        throw new IOException("connection closed in the request head");
    }

    private void webSocket(String head, InputStream in, OutputStream out) throws IOException {
        String key = head.replaceFirst("(?is).*\r\nsec-websocket-key:\\s*([^\r]*)\r\n.*", "$1").trim();
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + ACCEPT_GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        while (true) {
            int first = in.read();
            int second = in.read();
            if (first < 0 || second < 0) {
                return;
            }
            long length = second & 0x7f;
            if (length >= 126) {
                byte[] size = in.readNBytes(length == 126 ? 2 : 8);
                length = 0;
                for (byte s : size) {
                    length = (length << 8) | (s & 0xff);
                }
            }
            byte[] mask = (second & 0x80) != 0 ? in.readNBytes(4) : null;
            byte[] payload = in.readNBytes((int) length);
            for (int i = 0; mask != null && i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            switch (first & 0x0f) {
                case 1:
                    send(out, 1, search.apply(new String(payload, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                    break;
                case 8:
                    send(out, 8, payload);
                    return;
                case 9:
                    send(out, 10, payload);
                    break;
                default:
                    break;
            }
        }
    }

    /** One unmasked final frame, as a server sends them. */
    private static void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        out.write(0x80 | opcode);
        if (payload.length < 126) {
            out.write(payload.length);
        } else {
            int bytes = payload.length < 65536 ? 2 : 8;
            out.write(bytes == 2 ? 126 : 127);
            for (int i = bytes - 1; i >= 0; i--) {
                out.write(i < 4 ? payload.length >>> (8 * i) : 0);
            }
        }
        out.write(payload);
        out.flush();
    }
}
