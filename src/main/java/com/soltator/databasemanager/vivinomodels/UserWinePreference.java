/*
 * Holds one stored wine preference of a user: a ratio tied to an object id, with three enum fields
 * that UserWinePreferenceDao writes as their constant names and parses back.
 */
package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "USER_WINE_PREFERENCE".
 */
public class UserWinePreference {

    /**
     * Null until the row is inserted; the DAO then copies the SQLite row id in.
     */
    public Long id;
    public Long userId;
    public Long objectId;
    /**
     * Boxed, so a missing ratio stays null rather than reading as zero.
     */
    public Float ratio;
    public com.soltator.databasemanager.vivinomodels.TypeOf typeOf;
    public com.soltator.databasemanager.vivinomodels.WinePreferenceGroup winePreferenceGroup;
    /** The kind of object (style, region or grape) objectId points at. */
    public com.soltator.databasemanager.vivinomodels.ObjectTypeId objectTypeId;

    public UserWinePreference() {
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

    public Long getObjectId() {
        return objectId;
    }

    public Float getRatio() {
        return ratio;
    }

    public com.soltator.databasemanager.vivinomodels.TypeOf getTypeOf() {
        return typeOf;
    }

    public com.soltator.databasemanager.vivinomodels.WinePreferenceGroup getWinePreferenceGroup() {
        return winePreferenceGroup;
    }

}
