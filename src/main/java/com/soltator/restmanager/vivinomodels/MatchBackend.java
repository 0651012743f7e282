package com.soltator.restmanager.vivinomodels;

/**
 * One wine found by an explore query.
 */
public class MatchBackend {
    public VintageBackend vintage;
    /** Its price in the user's market, when it is sold there. */
    public com.soltator.restmanager.jsonModels.PriceAvailabilityResponse.Price price;
}
