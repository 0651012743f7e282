/*
 * Holds the key of one WINERY_REVIEW row; WineryReviewDao reads and writes the public id field
 * directly.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "WINERY_REVIEW".
 */
public class WineryReview {

    public Long id;

    public WineryReview() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
