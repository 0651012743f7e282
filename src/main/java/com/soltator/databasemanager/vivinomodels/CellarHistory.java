/*
 * Plain entity with one nullable Long id, which CellarHistoryDao fills and reads back.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "CELLAR_HISTORY".
 */
public class CellarHistory {

    public Long id;

    public CellarHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
