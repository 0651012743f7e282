/*
 * Drives the onboarding progress bar's width from a ValueAnimator: each frame, the animated value
 * is read as a percentage and written as the bar's constraint percent width, and a layout pass is
 * requested.
 */
package app.friends;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ValueAnimator animator;
    public final ProfileFragment2 owner;

    public WeightAnimatorListener(ProfileFragment2 profileFragment2, ValueAnimator valueAnimator) {
        this.owner = profileFragment2;
        this.animator = valueAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ProfileFragment2 profileFragment2 = this.owner;
        ValueAnimator valueAnimator2 = this.animator;
        ((ConstraintLayout.LayoutParams) profileFragment2.onboardingProgressBar.getLayoutParams()).matchConstraintPercentWidth = ((Float) valueAnimator2.getAnimatedValue()) / 100.0f;
        profileFragment2.onboardingProgressBar.requestLayout();
    }
}
