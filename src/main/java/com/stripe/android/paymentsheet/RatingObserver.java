package com.stripe.android.paymentsheet;

import androidx.lifecycle.Observer;

import com.soltator.fragments.DecimalReviewFragment;

import java.util.Locale;

/**
 * Observer of a rating; the kind says whose. Kind 15: the review screen (target: the review
 * fragment), whose rating chip shows the rating with one decimal.
 */
public final class RatingObserver implements Observer<Float> {
    public final Object target;
    public final int kind;

    public RatingObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Float rating) {
        switch (kind) {
            case 15: {
                DecimalReviewFragment fragment = (DecimalReviewFragment) target;
                if (rating != null) {
                    fragment.binding.ratingChip.setText(String.format(Locale.getDefault(), "%.1f", rating));
                }
                return;
            }
            default:
                return;
        }
    }
}
