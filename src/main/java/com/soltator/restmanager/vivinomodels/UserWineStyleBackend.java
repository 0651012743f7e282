package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;

/**
 * A user's standing in a wine style as the backend sends it: the stored row's columns.
 */
public class UserWineStyleBackend extends UserWineStyle {
}
