package com.salesforce.android.chat.core.internal.chatbot.response.message;

/**
 * STAND-IN for the live-agent chat SDK's chat-bot file-attachment message (the SDK is not served by any registry).
 * The app's chat client only names this type, so it has no members.
 */
public interface b_2 {
}
