package com.soltator.requestbodies;

/**
 * Puts a vintage of the user's list on the wishlist, or takes it off.
 */
public class WishlistUserVintageBody {
    public final boolean wishlisted;

    public WishlistUserVintageBody(boolean wishlisted) {
        this.wishlisted = wishlisted;
    }
}
