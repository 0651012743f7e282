package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;

/**
 * A band of wines in a chapter of a wine adventure: the vintages it shows, by id, and those loaded
 * so far.
 */
public class WineBand {
    public long[] vintageIds = new long[0];
    public final ArrayList<Vintage> vintages = new ArrayList<>();
}
