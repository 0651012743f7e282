package com.soltator.jsonModels;

/**
 * An address the backend offers to pick, with the text it is shown by and its kind.
 */
public class AddressWSPayload {
    public String display_text;

    public String address_type;
}
