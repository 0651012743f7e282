package com.soltator.jsonModels;

/**
 * Cancels an order: the status it is to take and why.
 */
public class PurchaseOrderCancelBody {
    public Status status;

    public int cancellation_type_id;
}
