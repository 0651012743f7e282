/*
 * Holds one row of the EXPLORE_PRICE table, whose only column is the nullable primary key.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "EXPLORE_PRICE".
 */
public class ExplorePrice {

    public Long id;

    public ExplorePrice() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
