/*
 * Holds only the nullable id of one WINE_STATISTICS row; its DAO writes the inserted row id back.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINE_STATISTICS".
 */
public class WineStatistics {

    public Long id;

    public WineStatistics() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
