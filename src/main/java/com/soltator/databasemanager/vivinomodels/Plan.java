/*
 * Holds one PLAN row, which consists only of its primary key id.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "PLAN".
 */
public class Plan {

    public Long id;

    public Plan() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
