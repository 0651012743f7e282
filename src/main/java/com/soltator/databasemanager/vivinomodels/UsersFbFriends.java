/*
 * Holds one row of a user's friends list: the friend's id, follow state, request status,
 * visibility, display data and counts, keyed by a local id. It is a plain value object with no
 * session or relations; UsersFbFriendsDao reads and writes every field directly, converting the
 * two enums and the Boolean flags on the way in and out.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;

/**
 * Entity mapped to table "USERS_FB_FRIENDS".
 */
public class UsersFbFriends {

    /**
     * Null for a row not yet inserted; the DAO sets it from the SQLite row id.
     */
    public Long id;
    public Long friend_soltatorId;
    /**
     * Boxed so an unknown value stays null; otherwise stored as 1 or 0.
     */
    public Boolean is_following;
    /**
     * Stored by constant name, so renaming a RequestStatusType constant breaks reading existing
     * rows.
     */
    public RequestStatusType request_status;
    /**
     * Unlike request_status, stored through UserVisibilityConverter rather than by constant name.
     */
    public UserVisibility visibility;
    public String alias;
    public Boolean featured;
    public String icon_url;
    public Integer no_of_followers;
    public Long user_id;
    public Integer wine_rating;
    // The friends screen the row was last acted on from.
    public Integer screen;

    public UsersFbFriends() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFriend_soltatorId() {
        return friend_soltatorId;
    }

    public void setFriend_soltatorId(Long friend_soltatorId) {
        this.friend_soltatorId = friend_soltatorId;
    }

    public Boolean getIs_following() {
        return is_following;
    }

    public void setIs_following(Boolean is_following) {
        this.is_following = is_following;
    }

    public RequestStatusType getRequest_status() {
        return request_status;
    }

    public void setRequest_status(RequestStatusType request_status) {
        this.request_status = request_status;
    }

    public UserVisibility getVisibility() {
        return visibility;
    }

    public void setVisibility(UserVisibility visibility) {
        this.visibility = visibility;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setNo_of_followers(Integer no_of_followers) {
        this.no_of_followers = no_of_followers;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public void setWine_rating(Integer wine_rating) {
        this.wine_rating = wine_rating;
    }

    public void setScreen(Integer screen) {
        this.screen = screen;
    }

}
