package app.chat.client;

import session.Agent;
import session.SessionInfo;

/**
 * Listener interface for Chat.
 */
public interface ChatEventListener {

    //lifecycle events
    void onConnected();
    /**
     * The created and updated events carry the same SessionInfo type, so one handler can serve
     * both.
     */
    void onSessionCreated(SessionInfo sessionInfo);
    void onSessionUpdated(SessionInfo sessionInfo);

    //common chat events
    void onMessage(String message);
    void onAgentJoined(Agent agent);
    void onTypingChanged(boolean isTyping);
    void onErrorMessage(String errorMessage);

}
