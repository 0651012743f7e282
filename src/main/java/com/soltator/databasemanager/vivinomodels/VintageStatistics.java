package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "VINTAGE_STATISTICS".
 */
public class VintageStatistics {

    public Long id;

    public VintageStatistics() {
    }

    public Long getId() {
        return id;
    }

}
