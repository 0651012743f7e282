/*
 * Holds one OTHER_FOLLOWERS row: a primary key id, a nullable follow flag and a request status.
 * OtherFollowersDao stores the flag as integer 1 or 0 and the status as the enum constant's name.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.RequestStatusType;

/**
 * Entity mapped to table "OTHER_FOLLOWERS".
 */
public class OtherFollowers {

    public Long id;
    public Boolean is_follow;
    public RequestStatusType request_status;

    public OtherFollowers() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_follow(Boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setRequest_status(RequestStatusType request_status) {
        this.request_status = request_status;
    }

}
