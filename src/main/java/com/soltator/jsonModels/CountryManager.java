package com.soltator.jsonModels;

/**
 * What the backend tells about selling in a country (or one of its states).
 */
public class CountryManager {
    /** The person who runs the market in the country, shown with their name and picture. */
    public com.soltator.restmanager.vivinomodels.UserBackend user;
}
