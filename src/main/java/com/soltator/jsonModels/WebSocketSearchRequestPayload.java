package com.soltator.jsonModels;

/**
 * What a search socket request asks for: the search text, and the page (limit results from
 * offset).
 */
public class WebSocketSearchRequestPayload {
    public String search;
    public int limit;
    public int offset;
}
