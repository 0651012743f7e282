package app.websocket;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import converters.GsonProvider;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A web socket that sends objects as JSON and hands each message it receives, read as the given
 * type, to its listeners; it closes when the lifecycle it observes is destroyed.
 */
public class SocketClient<T> extends WebSocketListener implements DefaultLifecycleObserver {

    /** Told of each message, of the socket's closing and of its failure. */
    public interface Listener {
        void onResult(Object result);

        void onComplete();

        void onError(Throwable throwable);
    }

    private final Class<T> type;
    private final WebSocket socket;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public SocketClient(OkHttpClient client, String url, Class<T> type) {
        this.type = type;
        this.socket = client.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    public void subscribe(Listener listener) {
        listeners.add(listener);
    }

    /** Queues the message; throws when the socket is closed or failed. */
    public void send(Object message) {
        if (!socket.send(GsonProvider.gson.toJson(message))) {
            throw new IllegalStateException("socket closed");
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        socket.close(1000, null);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        T result = GsonProvider.gson.fromJson(text, type);
        for (Listener listener : listeners) {
            listener.onResult(result);
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        for (Listener listener : listeners) {
            listener.onComplete();
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        for (Listener listener : listeners) {
            listener.onError(t);
        }
    }
}
