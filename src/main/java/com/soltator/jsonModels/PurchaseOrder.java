package com.soltator.jsonModels;

/**
 * An order placed with a merchant.
 */
public class PurchaseOrder {
}
