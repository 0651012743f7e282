package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Region;

/**
 * A wine region as the backend sends it: the stored row's columns.
 */
public class RegionBackend extends Region {
}
