/*
 * Runs when an animation ends: the real action button appears, the animated view is hidden and
 * loses its click listener, and the button is then clicked in code so its own handler runs.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.soltator.marketsection.activities.WineClubPresentationActivity;

public final class WineClubAnimatorEndListener extends AnimatorListenerAdapter {
    public final View view;

    public final WineClubPresentationActivity activity;

    public WineClubAnimatorEndListener(WineClubPresentationActivity wineClubPresentationActivity, View view) {
        this.activity = wineClubPresentationActivity;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.binding.actionButton.setVisibility(View.VISIBLE);
        // INVISIBLE hides the animated view but keeps its layout space. Dropping its listener
        // stops further clicks on it.
        this.view.setVisibility(View.INVISIBLE);
        this.view.setOnClickListener(null);
        // The click comes last, once the button is visible, and runs whatever click listener the
        // button holds.
        this.activity.binding.actionButton.performClick();
    }
}
