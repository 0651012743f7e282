/*
 * Holds one MARKET_PRICE row: a row id, amount, discounted_from and an availability type, all
 * nullable so that a SQL NULL survives a round trip through MarketPriceDao.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

/**
 * Entity mapped to table "MARKET_PRICE".
 */
public class MarketPrice {

    public Long id;
    public Float amount;
    public Float discounted_from;
    /**
     * Stored as the enum constant's name text in the TYPE column.
     */
    public PriceAvailabilityType type;

    public MarketPrice() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public Float getDiscounted_from() {
        return discounted_from;
    }

    public PriceAvailabilityType getType() {
        return type;
    }

    public void setType(PriceAvailabilityType type) {
        this.type = type;
    }

}
