/*
 * Single callback that receives a new ChatState value.
 */
package app.chat.client;

import session.ChatState;

public interface ChatStateListener {

    void onStateChanged(ChatState state);

}
