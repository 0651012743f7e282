package com.soltator.restmanager.vivinomodels;

/**
 * A wine region as the backend sends it.
 */
public class RegionBackend {
}
