package events;

import com.soltator.databasemanager.vivinomodels.Review;

import java.util.List;

/**
 * Carries the reviews loaded for one vintage of a top list.
 */
public class TipReviewsUpdatedEvent {
    public final long vintageId;
    public final List<Review> reviews;

    public TipReviewsUpdatedEvent(long vintageId, List<Review> reviews) {
        this.vintageId = vintageId;
        this.reviews = reviews;
    }
}
