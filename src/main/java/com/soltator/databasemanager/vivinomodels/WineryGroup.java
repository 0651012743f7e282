/*
 * Holds the key of one WINERY_GROUP row; WineryGroupDao reads and writes the public id field
 * directly.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINERY_GROUP".
 */
public class WineryGroup {

    public Long id;

    public WineryGroup() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
