package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

/**
 * Which thing a wine preference is about: its kind (style, grape or region) and its id, or a wine
 * type and its weight.
 */
public class UserWinePreferenceBasicBackend {
    public ObjectTypeId objectTypeId;
    public long objectId;
    /** For a wine type preference: the type's number and how much the user likes it. */
    public int wineTypeId;
    public float weight;

    public UserWinePreferenceBasicBackend() {
    }

    public UserWinePreferenceBasicBackend(int wineTypeId, float weight) {
        this.wineTypeId = wineTypeId;
        this.weight = weight;
    }
}
