package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * What a destination country asks of a delivery address before a cart can be priced for it, as
 * part of the country's address format. Passed on to the cart screen in its arguments.
 */
public class ShipTo implements Serializable {
    /** The delivery state is asked for. */
    public boolean state;

    /** The delivery postal code is asked for. */
    public boolean zip;
}
