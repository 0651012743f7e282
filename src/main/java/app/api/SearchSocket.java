package app.api;

import com.soltator.jsonModels.WebSocketSearchResponse;

import app.websocket.SocketClient;
import okhttp3.OkHttpClient;

/**
 * The user-search web socket: takes search requests, answers with the users found.
 */
public final class SearchSocket extends SocketClient<WebSocketSearchResponse> {

    public SearchSocket(OkHttpClient client, String url) {
        super(client, url, WebSocketSearchResponse.class);
    }
}
