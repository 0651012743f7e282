package com.soltator.jsonModels;

/**
 * The state of an order.
 */
public enum Status {
    New,
    Awaiting_Payment_Auth,
    Cancelled
}
