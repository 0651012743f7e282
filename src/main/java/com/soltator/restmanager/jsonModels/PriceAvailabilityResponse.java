package com.soltator.restmanager.jsonModels;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

import java.util.HashMap;

/**
 * Which of the asked-for vintages can be bought in the user's market, and at what price.
 */
public class PriceAvailabilityResponse {
    /** The market the prices are in. */
    public MarketBackend market;

    /** The offer for each vintage that has one, by vintage id. */
    public HashMap<Long, PriceAvailabilityBackend> vintages;

    /**
     * One price a vintage is offered at.
     */
    public static class Price {
        public long id;

        public Float amount;

        /** The price before a discount; null or 0 when there is none. */
        public Float discounted_from;

        public PriceAvailabilityType type;

        /** The currency's code. */
        public String currency;
    }
}
