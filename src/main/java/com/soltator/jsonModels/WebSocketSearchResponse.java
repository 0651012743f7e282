package com.soltator.jsonModels;

/**
 * A user-search answer as the search socket sends it.
 */
public class WebSocketSearchResponse {
    public WebSocketSearchResponsePayload payload;
}
