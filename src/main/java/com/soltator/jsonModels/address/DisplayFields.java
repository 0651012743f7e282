package com.soltator.jsonModels.address;

import java.io.Serializable;

/**
 * How a country's shipping and billing addresses are shown.
 */
public class DisplayFields implements Serializable {
    public Shipping shipping;

    public Billing billing;
}
