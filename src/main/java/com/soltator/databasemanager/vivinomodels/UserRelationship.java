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

    public Boolean getFollow_requested() {
        return follow_requested;
    }

    public Boolean getIs_followed_by_me() {
        return is_followed_by_me;
    }

}
