/*
 * Plain entity with one nullable Long id, which CompetitionDao persists.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "COMPETITION".
 */
public class Competition {

    public Long id;

    public Competition() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
