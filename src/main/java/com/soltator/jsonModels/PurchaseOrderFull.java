package com.soltator.jsonModels;

/**
 * An order with everything the backend tells about it, as answered to a checkout.
 */
public class PurchaseOrderFull {
}
