/*
 * Pairs a chat configuration with its session; both references are set once at construction and
 * are not checked for null.
 */
package app.chat.client;

import livechat.ChatSession;

/**
 * Chat configuration paired with its session.
 */
public final class ChatContext {

    public final ChatConfig config;
    public final ChatSession chatSession;

    public ChatContext(ChatConfig config, ChatSession chatSession) {
        this.config = config;
        this.chatSession = chatSession;
    }

}
