/*
 * Receives the price availability reply for a block of feed items and redraws only that block. The
 * start position and item count are fixed when the object is built, so a given callback always
 * redraws the same range.
 */
package app.friends;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import app.support.MainHandlers;

public final class PriceAvailabilityCallback
    implements MainHandlers.PriceAvailabilityCallback
{
    public PriceAvailabilityCallback(HomeFeedFragment2.FeedItemsTask holder,
                              int pricePosition,
                              int imageSize)
    {
        this.holder = holder;
        this.startPosition = pricePosition;
        this.itemCount = imageSize;
    }


    public final HomeFeedFragment2.FeedItemsTask holder;
    public final int startPosition;
    @Override
    public void onPriceAvailability(PriceAvailabilityResponse response)
    {
        final HomeFeedFragment2.FeedItemsTask holder2 = this.holder;
        // The response itself is not read; only the range is rebound. Example: startPosition 10
        // and itemCount 5 rebind items 10 through 14.
        holder2.adapter.notifyItemRangeChanged(this.startPosition,
            this.itemCount);
    }

    public final int itemCount;
}
