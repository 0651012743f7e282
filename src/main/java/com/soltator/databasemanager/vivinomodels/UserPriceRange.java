/*
 * Holds one row of USER_PRICE_RANGE, which consists of only a nullable Long id.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "USER_PRICE_RANGE".
 */
public class UserPriceRange {

    public Long id;

    public UserPriceRange() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
