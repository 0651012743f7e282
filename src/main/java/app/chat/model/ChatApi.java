/*
 * Declares the chat client's network calls. Each request type goes to one method that returns a
 * Task of its response type, with Task<Void> where no result is returned and history arriving as a
 * list of entries. getHttpClient is the only member that returns its value directly rather than
 * through a Task.
 */
package app.chat.model;

import http.HttpClient;

import requests.AttachmentRequest;
import requests.EndSessionRequest;
import requests.FeedbackRequest;
import requests.HistoryRequest;
import requests.MessageRequest;
import requests.PreChatRequest;
import requests.SessionRequest;
import requests.SessionStartRequest;
import requests.StatusRequest;
import requests.TypingRequest;

import responses.AttachmentResponse;
import responses.HistoryEntry;
import responses.MessageResponse;
import responses.PreChatResponse;
import responses.SessionResponse;
import responses.StatusResponse;
import responses.TypingResponse;

import task.Task;

import java.util.List;

/**
 * API wrapper.
 */
public interface ChatApi {

    /**
     * Session id and session key are both requested with the SessionRequest type, so one request
     * object can be passed to either call.
     */
    Task<String> getSessionId(SessionRequest sessionRequest);
    Task<String> getSessionKey(SessionRequest request);
    Task<StatusResponse> fetchStatus(StatusRequest statusRequest);
    Task<PreChatResponse> fetchPreChat(PreChatRequest preChatRequest);
    Task<MessageResponse> sendMessage(MessageRequest messageRequest);
    Task<TypingResponse> sendTyping(TypingRequest typingRequest);
    Task<AttachmentResponse> fetchAttachment(AttachmentRequest attachmentRequest);
    Task<SessionResponse> startSession(SessionStartRequest startRequest);
    Task<Void> endSession(EndSessionRequest endRequest);
    Task<Void> sendFeedback(FeedbackRequest feedbackRequest);
    Task<List<HistoryEntry>> fetchHistory(HistoryRequest historyRequest);
	
    HttpClient getHttpClient();

}
