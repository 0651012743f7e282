package com.soltator.jsonModels.address;

/**
 * One field of a country's address form.
 */
public class Field {
    /** What the field holds, whatever the form calls it. */
    public AddressMappingField mapping;
}
