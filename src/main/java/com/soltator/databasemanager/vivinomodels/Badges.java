/*
 * Plain entity with one nullable Long id, stored by BadgesDao in column _id.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "BADGES".
 */
public class Badges {

    public Long id;

    public Badges() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
