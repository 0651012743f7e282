package com.soltator.restmanager.vivinomodels;

/**
 * A vintage the backend matched as a buying alternative (a row of the shop alternatives sheet).
 */
public class MatchedVintage {
}
