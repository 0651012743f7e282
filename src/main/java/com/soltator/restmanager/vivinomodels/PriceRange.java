package com.soltator.restmanager.vivinomodels;

import java.util.Currency;

/**
 * The price filter's limits in one currency: the span preselected by default and the whole span
 * the slider covers.
 */
public class PriceRange {
    public Currency currency;
    public Range defaults;
    public Range price_range;
}
