package com.soltator.restmanager.vivinomodels;

/**
 * A user as the backend sends it.
 */
public class UserBackend {
    public int id;

    public String email;

    /** The profile's background picture; absent when the user has none. */
    public com.soltator.databasemanager.vivinomodels.WineImage background_image;

    /** The profile picture; absent when the user has none. */
    public WineImageBackend image;

    private String alias;

    /** The names given at sign-up or in the settings. */
    public String first_name;

    public String last_name;

    /** The name in the profile's web address. */
    private String seo_name;

    /** How the signed-in user and this user follow each other. */
    public com.soltator.databasemanager.vivinomodels.UserRelationship relationship;

    /** The user's counts (ratings, followers); absent when the backend leaves them out. */
    public com.soltator.databasemanager.vivinomodels.UserStatistics statistics;

    /** The user's address; its country is the one the app keeps as the user's. */
    public com.soltator.databasemanager.othermodels.Address address;

    /** How many orders the user has placed. */
    public Integer purchase_order_count;

    /** Whether the user is a featured profile. */
    private boolean is_featured;

    /** Who may see the profile. */
    private com.soltator.databasemanager.othermodels.UserVisibility visibility;

    public int getId() {
        return id;
    }

    public boolean getIs_featured() {
        return is_featured;
    }

    public String getAlias() {
        return alias;
    }

    public String getSeo_name() {
        return seo_name;
    }

    public com.soltator.databasemanager.othermodels.UserVisibility getVisibility() {
        return visibility;
    }

    public void setVisibility(com.soltator.databasemanager.othermodels.UserVisibility visibility) {
        this.visibility = visibility;
    }
}
