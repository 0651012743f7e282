package com.soltator.jsonModels.address;

/**
 * The meaning of an address field, whatever a country's form calls it.
 */
public enum AddressMappingField {
    NAME,
    STREET,
    STREET2,
    CITY,
    STATE,
    POSTAL_CODE,
    COUNTRY_CODE,
    EMAIL_ADDRESS,
    PHONE_NUMBER
}
