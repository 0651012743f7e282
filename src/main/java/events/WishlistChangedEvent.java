package events;

/**
 * Posted when a vintage was put on or taken off the wishlist locally.
 */
public class WishlistChangedEvent {
    public final Long vintageId;
    public final Long localUserVintageId;
    public final boolean wishlisted;

    public WishlistChangedEvent(Long vintageId, Long localUserVintageId, boolean wishlisted) {
        this.vintageId = vintageId;
        this.localUserVintageId = localUserVintageId;
        this.wishlisted = wishlisted;
    }
}
