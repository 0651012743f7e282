package com.soltator.jsonModels.address;

/**
 * The address fields a country asks for, and how they are laid out.
 */
public class AddressFormat {
}
