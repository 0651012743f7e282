package scanresults;

import androidx.fragment.app.DialogFragment;

import com.soltator.databasemanager.vivinomodels.Review;

/**
 * The options offered for a scanned wine's review; the chosen option goes to listener and the
 * dialog closes.
 */
public class ReviewOptionsDialog extends DialogFragment {
    public Listener listener;

    /** Told which review option was chosen. */
    public interface Listener {
        /**
         * review is the review picked (null for the user's own), rate asks for the rating screen,
         * hasReview whether a review was given, and close whether the options are done with.
         */
        void onReviewSelected(Review review, boolean rate, boolean hasReview, boolean close);
    }
}
