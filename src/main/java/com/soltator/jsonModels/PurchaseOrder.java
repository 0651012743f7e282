package com.soltator.jsonModels;

/**
 * An order placed with a merchant.
 */
public class PurchaseOrder {
    public long id;

    public Status status;

    public OrderType order_type;

    /** The tokens that allow the order's changes, one per status it may be moved to. */
    public Tokens tokens;

    /**
     * The token that allows each change of an order's status.
     */
    public static class Tokens {
        public String Cancelled;
    }
}
