package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.Address;

/**
 * The billing address of an order.
 */
public class Billing {
    public Address address;
}
