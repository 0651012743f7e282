package com.soltator.restmanager.vivinomodels;

/**
 * The median prices of a wine style as the backend sends them.
 */
public class StyleMedianPriceBackend {
}
