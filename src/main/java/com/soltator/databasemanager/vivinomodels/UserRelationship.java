/*
 * Holds one row of USER_RELATIONSHIP: a nullable id plus two nullable Boolean flags,
 * follow_requested and is_followed_by_me, where null means no value was stored, which is not the
 * same as false.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "USER_RELATIONSHIP".
 */
public class UserRelationship {

    public Long id;
    public Boolean follow_requested;
    public Boolean is_followed_by_me;

    public UserRelationship() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getFollow_requested() {
        return follow_requested;
    }

    public void setFollow_requested(Boolean follow_requested) {
        this.follow_requested = follow_requested;
    }

    public Boolean getIs_followed_by_me() {
        return is_followed_by_me;
    }

    public void setIs_followed_by_me(Boolean is_followed_by_me) {
        this.is_followed_by_me = is_followed_by_me;
    }

}
