/*
 * Callbacks for loaded session data and for a loaded chat history.
 */
package app.chat.client;

import data.History;
import data.SessionData;

public interface ChatHistoryListener {

    void onSessionLoaded(SessionData sessionData);

    void onHistoryLoaded(History history);

}
