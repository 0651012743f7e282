package com.soltator.jsonModels.address;

import com.soltator.jsonModels.SubscriptionPayment;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One prefilled address: its fields by key.
 */
public class PrefillBase implements Serializable {
    public HashMap<String, String> address;
    /** The card saved with a billing address (brand and last four digits), or null. */
    public SubscriptionPayment customer;
}
