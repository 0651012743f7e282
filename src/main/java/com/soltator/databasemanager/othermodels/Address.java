package com.soltator.databasemanager.othermodels;

/**
 * A postal address, stored as JSON.
 */
public class Address {
    /** Country code of the address. */
    public String country;
    /** Street and number. */
    public String street;
    /** Second street line. */
    public String street2;
    /** Who lives there. */
    public String name;
    public String city;
    /** State or region, where the country has them. */
    public String state;
    /** Postal code. */
    public String zip;
}
