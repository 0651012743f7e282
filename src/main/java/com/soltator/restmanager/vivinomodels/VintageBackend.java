package com.soltator.restmanager.vivinomodels;

/**
 * A vintage (a wine of one year) as the backend sends it.
 */
public class VintageBackend {
    private Long id;

    public Long getId() {
        return id;
    }

    private String name;

    public String getName() {
        return name;
    }

    private Long wine_id;

    private String year;

    public Long getWine_id() {
        return wine_id;
    }

    public String getYear() {
        return year;
    }
}
