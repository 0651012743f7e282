package com.soltator;

/**
 * A page of the rating flow (the star rating sheet, the tasting note), as its host sees it: the
 * rating was cleared, the page was discarded, or its rating was submitted.
 */
public interface RatingCallbacks {
    void onRatingCleared();

    void trackDiscardRating();

    void trackSubmitRating();
}
