package com.soltator.restmanager.vivinomodels;

/**
 * A vintage in a user's own wine list as the backend sends it.
 */
public class UserVintageBackend {
}
