/*
 * Success listener for a chat-service task that only logs a fixed initialization marker, ignoring
 * both the task and the service.
 */
package app.chat.client;

import diagnostics.ChatLog;

import task.Task;

/**
 * Initializer callback for chat service.
 */
public final class ChatInitCallback implements Task.SuccessListener<ChatService> {

    @Override
    public void onSuccess(Task<ChatService> task, ChatService chatService) {
        ChatLog.log("CHAT_RESPONSE_INITIALIZED_CLIENT");
    }

}
