package com.soltator.restmanager.jsonModels;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

import java.io.Serializable;
import java.util.Map;

/**
 * Prices the backend has for a set of vintages: by vintage id, in the given market (a country
 * code).
 */
public class PriceAvailabilityResponse {
    public Map<Long, PriceAvailabilityBackend> vintages;

    public String market;

    /** One price of a vintage: its id, amount, currency code and kind. */
    public static class Price implements Serializable {
        public long id;

        public float amount;

        public String currency;

        public PriceAvailabilityType type;
    }
}
