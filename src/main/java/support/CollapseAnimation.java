/*
 * Animates a view's height from a given start toward zero, re-laying it out on each frame, and
 * sets the view to GONE on the final frame.
 */
package support;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shrinks a view from its height to nothing, then hides it.
 */
public final class CollapseAnimation extends Animation {
    public final View view;
    public final int initialHeight;

    public CollapseAnimation(View view, int initialHeight) {
        this.view = view;
        this.initialHeight = initialHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1f) {
            view.setVisibility(View.GONE);
        } else {
            // E.g. a start of 200 at time 0.25 gives 200 - 50 = 150. The height is written
            // straight into the layout params, so requestLayout is needed for it to take effect.
            view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
