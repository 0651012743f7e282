package com.salesforce.android.chat.core.internal.chatbot.response.message;

/**
 * STAND-IN for the live-agent chat SDK's chat-bot quick-reply message (the SDK is not served by any registry).
 * The app's chat client only names this type, so it has no members.
 */
public interface a_2 {
}
