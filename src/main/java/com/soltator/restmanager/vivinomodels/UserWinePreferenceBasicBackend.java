package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

/**
 * Which thing a wine preference is about: its kind (style, grape or region) and its id.
 */
public class UserWinePreferenceBasicBackend {
    public ObjectTypeId objectTypeId;
    public long objectId;
}
