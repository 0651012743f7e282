package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * One line of a club box: the price (offer) of a wine and how many bottles of it.
 */
public class WineClubItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public long priceId;
    public int quantity;

    public WineClubItem(long priceId, int quantity) {
        this.priceId = priceId;
        this.quantity = quantity;
    }
}
