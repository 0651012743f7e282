package com.soltator.requestbodies;

/**
 * Sets the price paid for a vintage in the user's list.
 */
public class AddPriceUserVintageBody {
    public final Price price;

    public AddPriceUserVintageBody(Price price) {
        this.price = price;
    }
}
