package com.soltator.databasemanager.othermodels;

import java.math.BigDecimal;

/**
 * What a cart would cost with one delivery option.
 */
public class CartTotal {
    public BigDecimal shipping_amount;
}
