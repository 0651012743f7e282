package com.soltator.restmanager.vivinomodels;

/**
 * A user as the backend sends it.
 */
public class UserBackend {
    public int id;

    public String email;

    /** The profile's background picture; absent when the user has none. */
    public com.soltator.databasemanager.vivinomodels.WineImage background_image;

    private String alias;

    public int getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }
}
