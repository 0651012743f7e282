package com.soltator.databasemanager.othermodels;

/**
 * A postal address, stored as JSON.
 */
public class Address {
    /** Country code of the address. */
    public String country;
    /** Street and number. */
    public String street;
}
