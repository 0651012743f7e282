package com.soltator.requestbodies;

/**
 * Puts bottles of a vintage in a cart, at a price the user was shown.
 */
public class PostCartBody {
    public final long seen_vintage_id;

    public final int bottle_count;

    public final long price_id;

    /** The price the user saw, so the backend can tell when it has changed since. */
    public final double expected_price;

    public PostCartBody(long seenVintageId, int bottleCount, long priceId, double expectedPrice) {
        this.seen_vintage_id = seenVintageId;
        this.bottle_count = bottleCount;
        this.price_id = priceId;
        this.expected_price = expectedPrice;
    }
}
