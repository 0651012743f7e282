package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.UserWinePreferenceBasicBackend;

import java.util.List;

/**
 * The wine types a user likes, each with its weight, as sent to the server.
 */
public class WinePreferenceForm {
    public List<UserWinePreferenceBasicBackend> wineTypes;
}
