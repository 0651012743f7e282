package com.soltator.jsonModels.address;

import java.io.Serializable;

/**
 * The paying customer a billing address belongs to, with the card saved for them.
 */
public class Customer implements Serializable {
    /** The saved card's last four digits. */
    public String last4;
}
