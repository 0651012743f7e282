/*
 * Plain entity with one nullable Long id, which CommunityReviewDao stores and loads.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "COMMUNITY_REVIEW".
 */
public class CommunityReview {

    public Long id;

    public CommunityReview() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
