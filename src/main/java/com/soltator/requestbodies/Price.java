package com.soltator.requestbodies;

/**
 * A price paid for a bottle as the backend takes it: amount, currency code, bottles and bottle
 * size. Built from the locally stored price; a missing one sends nothing.
 */
public class Price {
    public final Float amount;
    public final String currency;
    public final Integer bottle_quantity;
    public final Long bottle_type_id;

    public Price(com.soltator.databasemanager.vivinomodels.Price price) {
        this.amount = price == null ? null : price.getAmount();
        this.currency = price == null || price.getCurrency() == null ? null : price.getCurrency().getCurrencyCode();
        this.bottle_quantity = price == null ? null : price.getBottle_quantity();
        this.bottle_type_id = price == null ? null : price.getBottle_type_id();
    }
}
