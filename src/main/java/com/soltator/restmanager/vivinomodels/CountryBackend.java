package com.soltator.restmanager.vivinomodels;

/**
 * A country as the backend sends it, keyed by its two-letter code.
 */
public class CountryBackend {
    private String code;

    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
