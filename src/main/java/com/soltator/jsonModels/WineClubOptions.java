package com.soltator.jsonModels;

import java.io.Serializable;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * One way a wine club can be subscribed to: a box of bottleCount bottles sent every
 * sendBoxInterval, for up to price, with its welcome discount and shipping cost.
 */
public class WineClubOptions implements Serializable {
    public int position;

    public int bottleCount;

    public BigDecimal price;

    public Currency currencyCode;

    public BigDecimal discountAmount;

    public Integer discountPercentage;

    public BigDecimal shippingCost;

    public String sendBoxInterval;
}
