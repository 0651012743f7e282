/*
 * Row holder for GRAPE_TO_REGION; its single field id maps to the table's _id key.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "GRAPE_TO_REGION".
 */
public class GrapeToRegion {

    public Long id;

    public GrapeToRegion() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
