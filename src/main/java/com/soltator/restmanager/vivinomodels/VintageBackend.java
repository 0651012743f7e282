package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Vintage;

/**
 * A vintage (a wine of one year) as the backend sends it: the stored row's columns.
 */
public class VintageBackend extends Vintage {
    public WineImageBackend image;
    /** The vintage's wine, as far as the backend sends it. */
    public WineBackend wine;
    /** The vintage's ratings, stored under the vintage's id. */
    public com.soltator.databasemanager.vivinomodels.VintageStatistics statistics;
}
