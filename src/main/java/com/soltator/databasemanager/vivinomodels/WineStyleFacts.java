/*
 * Holds one WINE_STYLE_FACTS row in memory, a nullable key and a nullable STYLE_ID value, for
 * WineStyleFactsDao to fill and store.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINE_STYLE_FACTS".
 */
public class WineStyleFacts {

    public Long id;
    public Long style_id;

    public WineStyleFacts() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStyle_id() {
        return style_id;
    }

}
