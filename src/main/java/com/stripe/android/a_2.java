package com.stripe.android;

import androidx.lifecycle.Observer;

import com.soltator.fragments.DecimalRatingFragment;

/**
 * Observers of the app's screens, chosen by a: 15 shows the rating the review view model holds on
 * the rating screen's slider (b is the DecimalRatingFragment; no rating shows as 0).
 */
public final class a_2 implements Observer<Object> {
    public final Object b;
    public final int a;

    public a_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (a) {
            case 15:
                DecimalRatingFragment fragment = (DecimalRatingFragment) b;
                if (fragment.binding != null) {
                    fragment.binding.ratingView.setRating(value == null ? 0f : (Float) value);
                }
                break;
            case 17:
                // The review sharing screen's recent places (local ids of the user's first two
                // places, posted by loadUserPlaces): no row of that screen lists them.
                break;
            default:
                break;
        }
    }
}
