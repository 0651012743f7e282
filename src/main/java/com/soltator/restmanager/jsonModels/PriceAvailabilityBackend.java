package com.soltator.restmanager.jsonModels;

/**
 * The offer for one vintage: the vintage and its price.
 */
public class PriceAvailabilityBackend {
    public MyVintage vintage;

    public PriceAvailabilityResponse.Price price;

    /**
     * The vintage an offer is for.
     */
    public static class MyVintage {
        public long id;

        public String year;
    }
}
