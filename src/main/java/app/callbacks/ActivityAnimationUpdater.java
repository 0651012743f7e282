/*
 * Applies each frame of an integer ValueAnimator to a view of the held activity, with the mode
 * fixed at construction choosing which view and which property.
 */
package app.callbacks;

import android.animation.ValueAnimator;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.wine_adventure.activities.FlurpActivity;

public final class ActivityAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BaseActivity activity;

    public ActivityAnimationUpdater(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Mode 0 requires the activity to be a UserPreferenceActivity and tints its app bar; any
        // other mode requires a FlurpActivity and sets its scroll view's top padding. A mismatched
        // activity throws ClassCastException, and the animated value must be an Integer.
        switch (mode) {
            case 0: {
                UserPreferenceActivity preferenceActivity = (UserPreferenceActivity) activity;
                preferenceActivity.binding.appBar.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());

                break;
            }
            default: {
                FlurpActivity flurpActivity = (FlurpActivity) activity;
                flurpActivity.binding.scrollView.setPadding(0, (Integer) valueAnimator.getAnimatedValue(), 0, 0);
                break;
            }
        }
    }

    public final int mode;
}
