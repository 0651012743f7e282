package com.soltator.jsonModels;

/**
 * A request sent over the search socket: its id, and what to search for.
 */
public class WebSocketSearchRequest {
    public String id;
    public WebSocketSearchRequestPayload payload;
}
