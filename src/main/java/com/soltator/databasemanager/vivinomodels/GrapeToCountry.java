/*
 * Row holder for GRAPE_TO_COUNTRY, whose only column is the _id key kept in id.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "GRAPE_TO_COUNTRY".
 */
public class GrapeToCountry {

    public Long id;

    public GrapeToCountry() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
