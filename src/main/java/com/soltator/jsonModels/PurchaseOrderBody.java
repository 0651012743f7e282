package com.soltator.jsonModels;

import java.util.Map;

/**
 * What a checkout sends: how the order is to be paid and delivered.
 */
public class PurchaseOrderBody implements java.io.Serializable {
    public Party shipping;

    public Party payment;

    public String coupon_code;

    public String shipping_instructions;

    /**
     * The delivery or payment side of an order: its e-mail and address fields by key.
     */
    public static class Party implements java.io.Serializable {
        public String email;

        public Map<String, String> fullAddress;
    }
}
