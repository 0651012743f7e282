package reviews;

/**
 * The button that opens all reviews of a wine, with the ids of the wine it shows.
 */
public final class ReviewsButtonBinder {
    public final ReviewsHost host;
    public final Long localUserVintageId;
    public final Long vintageId;
    public final Long labelId;

    public ReviewsButtonBinder(ReviewsHost host, Long localUserVintageId, Long vintageId, Long labelId) {
        this.host = host;
        this.localUserVintageId = localUserVintageId;
        this.vintageId = vintageId;
        this.labelId = labelId;
    }
}
