package com.soltator.restmanager.vivinomodels;

/**
 * How much a user likes one kind of wine, as the backend sends it.
 */
public class UserWinePreferenceBackend extends UserWinePreferenceBasicBackend {
}
