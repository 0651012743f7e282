package com.soltator.jsonModels.address;

import com.soltator.jsonModels.ShipTo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The address fields a country asks for, and how they are laid out.
 */
public class AddressFormat implements Serializable {
    /** The fields of the form, by key (the key a filled form keeps its value under). */
    public HashMap<String, Field> fields;

    /** What a delivery to this country needs before a cart can be priced. */
    public ShipTo ship_to;

    /** The user's known addresses to fill the forms with. */
    public Prefill prefill;

    /** How addresses of this country are shown, line by line. */
    public DisplayFields display_fields;
}
