package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.Address;

import java.math.BigDecimal;
import java.util.Map;

/**
 * What a checkout sends: how the order is to be paid and delivered.
 */
public class PurchaseOrderBody implements java.io.Serializable {
    public Party shipping;

    public Party payment;

    public String coupon_code;

    public String shipping_instructions;

    /** The total the user was shown, so the server can tell a changed price. */
    public BigDecimal seen_total;

    /** Where a payment that needs confirming is confirmed. */
    public String pay_confirm_url;

    /**
     * The delivery or payment side of an order: its e-mail and address fields by key.
     */
    public static class Party implements java.io.Serializable {
        public String email;

        public Map<String, String> fullAddress;

        public Address address;

        /** The card token of a payment side paid by card. */
        public String stripe_token;
    }
}
