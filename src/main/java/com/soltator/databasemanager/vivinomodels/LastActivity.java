/*
 * Holds only a nullable Long key, the single column of the LAST_ACTIVITY table, with plain
 * accessors.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "LAST_ACTIVITY".
 */
public class LastActivity {

    public Long id;

    public LastActivity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
