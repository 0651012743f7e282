package com.soltator.databasemanager.vivinomodels;

/**
 * Entity mapped to table "MARKET_PRICE".
 */
public class MarketPrice {

    public Long id;
    public Double amount;
    public Double discounted_from;
    public String type;

    public MarketPrice() {
    }

    public Long getId() {
        return id;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getDiscounted_from() {
        return discounted_from;
    }

    public String getType() {
        return type;
    }

}
