package com.soltator.jsonModels.address;

/**
 * Why one field of an address was turned down when the address was checked.
 */
public class FieldError {
    /** The field, as the address form names it. */
    public String field;

    /** What is wrong with it, to show the user. */
    public String message;
}
