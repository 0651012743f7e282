package com.soltator.restmanager.jsonModels;

/**
 * The price the backend has for one vintage, and which vintage (and year) the price is for.
 */
public class PriceAvailabilityBackend {
    public PriceAvailabilityResponse.Price price;

    public VintageRef vintage;

    /** The priced vintage. */
    public static class VintageRef {
        public long id;

        public String year;
    }
}
