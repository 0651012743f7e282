package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Country;

/**
 * A country as the backend sends it, keyed by its two-letter code: the stored row's columns.
 */
public class CountryBackend extends Country {
}
