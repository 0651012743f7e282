package com.soltator.restmanager.vivinomodels;

/**
 * A page of wines found by an explore query.
 */
public class ExploreResult {
}
