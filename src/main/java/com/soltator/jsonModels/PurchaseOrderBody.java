package com.soltator.jsonModels;

/**
 * What a checkout sends: how the order is to be paid and delivered.
 */
public class PurchaseOrderBody {
}
