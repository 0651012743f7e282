package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * An order with everything the backend tells about it, as answered to a checkout.
 */
public class PurchaseOrderFull extends PurchaseOrder implements Serializable {
    /** Where the payment is authorized, while the order awaits it. */
    public String pay_confirm_url;
}
