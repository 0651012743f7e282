package com.soltator.restmanager.vivinomodels;

import java.util.List;

/**
 * A page of wines found by an explore query.
 */
public class ExploreResult {
    /** How many wines match the query in all, over every page. */
    public int records_matched;
    /** The wines of this page. */
    public List<MatchBackend> matches;
    /** The market the prices are in. */
    public com.soltator.restmanager.jsonModels.MarketBackend market;
    /** How many of the matching wines each country, region, style, grape and merchant has. */
    public Facets facets;
}
