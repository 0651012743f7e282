package com.soltator.restmanager.vivinomodels;

/**
 * A review of a vintage as the backend sends it.
 */
public class ReviewBackend {
    private Long id;
    public Float rating;
    public String note;

    public Long getId() {
        return id;
    }
}
