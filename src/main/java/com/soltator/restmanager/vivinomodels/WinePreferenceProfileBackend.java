package com.soltator.restmanager.vivinomodels;

/**
 * A user's wine preference profile as the backend sends it.
 */
public class WinePreferenceProfileBackend {
}
