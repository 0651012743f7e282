/*
 * Holds one WINE_SEARCH_HISTORY row: a nullable id, which its DAO writes back after insert, and
 * the search text.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINE_SEARCH_HISTORY".
 */
public class WineSearchHistory {

    public Long id;
    public String text;

    public WineSearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

}
