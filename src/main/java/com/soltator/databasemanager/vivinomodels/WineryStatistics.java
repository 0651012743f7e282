/*
 * Holds the key of one WINERY_STATISTICS row; WineryStatisticsDao reads and writes the public id
 * field directly.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINERY_STATISTICS".
 */
public class WineryStatistics {

    public Long id;

    public WineryStatistics() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
