/*
 * Holds a VINTAGE_REVIEW row whose only column is its nullable primary key, mapped by
 * VintageReviewDao.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "VINTAGE_REVIEW".
 */
public class VintageReview {

    public Long id;

    public VintageReview() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
