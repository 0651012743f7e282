package com.soltator.jsonModels;

/**
 * A web page the feed points at (an article or a scanned menu), as the backend sends it.
 */
public class WebContent {
    private long id;
    private String title;
    private String headline;
    private String url;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadline() {
        return headline;
    }

    public String getUrl() {
        return url;
    }
}
