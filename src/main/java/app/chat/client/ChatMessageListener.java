/*
 * Callbacks for incoming chat content: an agent name arrives as plain text, and each of the other
 * three takes one of the imported message types.
 */
package app.chat.client;

import com.salesforce.android.chat.core.internal.chatbot.response.message.a_2;
import com.salesforce.android.chat.core.internal.chatbot.response.message.b_2;
import com.salesforce.android.chat.core.internal.chatbot.response.message.c_2;

public interface ChatMessageListener {

    void onAgentName(String message);
    void onChatMessage(c_2 chatMessage);
    void onQuickReply(a_2 chatMessage);
    void onFileAttachment(b_2 fileMessage);

}
