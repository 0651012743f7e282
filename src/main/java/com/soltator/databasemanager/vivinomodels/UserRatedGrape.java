/*
 * Holds one row of USER_RATED_GRAPE: a nullable id and a nullable grapeId, both Long.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "USER_RATED_GRAPE".
 */
public class UserRatedGrape {

    public Long id;
    public Long grapeId;

    public UserRatedGrape() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
