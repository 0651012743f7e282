package com.soltator.requestbodies;

/**
 * How much of the shipping address a cart update carries.
 */
public enum AddressPrecision {
    FULL
}
