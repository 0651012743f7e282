/*
 * Holds one row of USER_RATED_REGION: nullable Long id, regionId and userId, plus a nullable Float
 * ratingsAverage.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "USER_RATED_REGION".
 */
public class UserRatedRegion {

    public Long id;
    public Long regionId;
    public Long userId;
    /**
     * A Float in Java, stored in a REAL column.
     */
    public Float ratingsAverage;

    public UserRatedRegion() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
