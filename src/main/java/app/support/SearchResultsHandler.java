package app.support;

import app.callbacks3.RunnableDispatcher;
import app.websocket.SocketClient;

/**
 * Hands each user-search answer of the mention helper's socket to the main thread, where the
 * suggestions are shown.
 */
public final class SearchResultsHandler implements SocketClient.Listener {
    public final MentionHelper mentionHelper;

    public SearchResultsHandler(MentionHelper mentionHelper) {
        this.mentionHelper = mentionHelper;
    }

    @Override
    public void onResult(Object result) {
        MentionHelper.handler.post(new RunnableDispatcher(17, this, result));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
