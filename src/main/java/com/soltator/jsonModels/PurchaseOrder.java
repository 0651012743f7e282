package com.soltator.jsonModels;

/**
 * An order placed with a merchant.
 */
public class PurchaseOrder {
    public OrderType order_type;
}
