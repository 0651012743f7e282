package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "USER_WINE_PREFERENCE".
 */
public class UserWinePreference {

    public Long id;
    public Long objectId;

    public UserWinePreference() {
    }

    public Long getId() {
        return id;
    }

    public Long getObjectId() {
        return objectId;
    }

}
