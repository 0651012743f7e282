package com.soltator.models;

/** One country's popular categories in the short form: one wine type, grape, country and region. */
public class PopularCategoryShortVariant {
    public int bestOffer;
    public long wineTypeId;
    public long grapeId;
    public String grapeColorHex;
    public String countryCode;
    public long regionId;
}
