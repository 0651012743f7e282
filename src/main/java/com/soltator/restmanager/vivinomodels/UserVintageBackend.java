package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * A vintage in a user's own wine list as the backend sends it: the stored row's columns, plus the
 * drinking window as the server holds it. Saved as the local row it belongs to.
 */
public class UserVintageBackend extends UserVintage {
    public DrinkingWindow drinking_window;
    /** The vintage as the backend sends it, with its image. */
    public VintageBackend vintage;
    /** The user's review of the vintage, as a feed activity's object carries it. */
    public ReviewBackend review;
}
