package rating;

/**
 * The host of the rating sheet and the tasting note: asked to open the note, or to cancel.
 */
public interface DecimalRatingCallback {
    void onAddReview();

    void onCancel();
}
