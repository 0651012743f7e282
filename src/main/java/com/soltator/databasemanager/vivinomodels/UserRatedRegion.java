package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "USER_RATED_REGION".
 */
public class UserRatedRegion {

    public Long id;
    public Long regionId;
    public Long userId;
    public Float ratingsAverage;

    public UserRatedRegion() {
    }

    public Long getId() {
        return id;
    }

    public Long getRegionId() {
        return regionId;
    }

    public Long getUserId() {
        return userId;
    }

    public Float getRatingsAverage() {
        return ratingsAverage;
    }

}
