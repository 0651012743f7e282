package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.Address;

/**
 * Where an order is delivered, and the e-mail address its confirmation goes to.
 */
public class Shipping {
    public Address address;
    public String email;
}
