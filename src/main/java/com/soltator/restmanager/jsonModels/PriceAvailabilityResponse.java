package com.soltator.restmanager.jsonModels;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

import java.io.Serializable;

/**
 * Prices the backend has for a set of vintages.
 */
public class PriceAvailabilityResponse {

    /** One price of a vintage: its id, amount, currency code and kind. */
    public static class Price implements Serializable {
        public long id;

        public float amount;

        public String currency;

        public PriceAvailabilityType type;
    }
}
