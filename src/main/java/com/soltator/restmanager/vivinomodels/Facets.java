package com.soltator.restmanager.vivinomodels;

/**
 * The facets of explore results, one per attribute the results can be narrowed by.
 */
public class Facets {
    public Facet wine_style_ids;
    public Facet grape_ids;
    public Facet country_codes;
    public Facet region_ids;
    public Facet merchant_ids;
}
