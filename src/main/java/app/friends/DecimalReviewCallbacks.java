/*
 * Holds a DecimalReviewFragment so one object can be passed as both a review callback and a flavor
 * click listener; it declares no methods of its own.
 */
package app.friends;

import app.dalrorel.DecimalReviewListener;
import app.dalrorel.ReviewListener;
import com.soltator.fragments.DecimalReviewFragment;

public final class DecimalReviewCallbacks implements ReviewListener.Callback, DecimalReviewListener.FlavorClickListener {

    public final DecimalReviewFragment fragment;

    public DecimalReviewCallbacks(DecimalReviewFragment decimalReviewFragment) {
        this.fragment = decimalReviewFragment;
    }
}
