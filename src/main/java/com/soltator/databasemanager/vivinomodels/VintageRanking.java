/*
 * Plain holder for one row whose only stored value is its nullable Long key id.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "VINTAGE_RANKING".
 */
public class VintageRanking {

    public Long id;

    public VintageRanking() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
