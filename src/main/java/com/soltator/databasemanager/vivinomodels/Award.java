/*
 * Entity holding only a nullable Long id, which AwardDao maps to column _id.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "AWARD".
 */
public class Award {

    public Long id;

    public Award() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
