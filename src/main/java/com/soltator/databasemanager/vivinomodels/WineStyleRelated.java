/*
 * Holds one WINE_STYLE_RELATED row: a nullable key plus nullable style_id and related_id values,
 * the latter two exposed through getters without setters.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINE_STYLE_RELATED".
 */
public class WineStyleRelated {

    public Long id;
    public Long style_id;
    public Long related_id;

    public WineStyleRelated() {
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

    public Long getRelated_id() {
        return related_id;
    }

}
