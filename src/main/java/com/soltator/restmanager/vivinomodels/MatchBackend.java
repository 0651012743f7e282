package com.soltator.restmanager.vivinomodels;

/**
 * One wine found by an explore query.
 */
public class MatchBackend {
    public VintageBackend vintage;
}
