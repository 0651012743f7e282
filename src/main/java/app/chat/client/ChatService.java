/*
 * Contract for chat operations. Sending messages, typing status and attachments, and uploading
 * files, return a Completable. Presence, ending the chat, transcripts, history requests, read
 * marks and feedback return a Task. connect and getSession return no Task or Completable and are
 * called directly.
 */
package app.chat.client;

import task.Task;

import completion.Completable;

import messaging.ChatEvent;

import data.EndChatRequest;
import data.Feedback;
import data.HistoryQuery;
import data.SessionData;
import data.Transcript;

import upload.UploadRequest;

import attachment.FileAttachment;

public interface ChatService {

    Completable uploadFile(UploadRequest uploadRequest);

    Completable sendMessage(ChatEvent chatEvent);

    Completable sendAttachment(FileAttachment attachmentRequest);

    Completable sendTypingStatus(ChatEvent chatEvent);

    void connect();

    SessionData getSession();

    Task<Void> setPresence(boolean present);

    Task<Void> endChat(EndChatRequest endChatTask);

    Task<Transcript> fetchTranscript(String s);

    Task<Void> requestHistory(HistoryQuery query);

    Task<Void> markRead(String sequence);

    Task<Void> sendFeedback(Feedback feedback);
}
