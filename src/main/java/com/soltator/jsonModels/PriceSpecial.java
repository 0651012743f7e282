package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * The price part of a price listing.
 */
public class PriceSpecial implements Serializable {
    private static final long serialVersionUID = 1L;
}
