package com.soltator.restmanager.jsonModels;

/**
 * A link that shares a user's wishlist, or the error that kept the server from making one.
 */
public class WishlistShareLink {
    private String share_link;
    private Error error;

    public String getShareLink() {
        return share_link;
    }

    /** The error the server reported; one with no code when it reported none. */
    public Error getError() {
        return error != null ? error : new Error();
    }
}
