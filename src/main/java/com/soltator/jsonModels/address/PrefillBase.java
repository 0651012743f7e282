package com.soltator.jsonModels.address;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One prefilled address: its fields by key.
 */
public class PrefillBase implements Serializable {
    public HashMap<String, String> address;

    /** For a billing address: the customer paying, when a card is saved for them. */
    public Customer customer;
}
