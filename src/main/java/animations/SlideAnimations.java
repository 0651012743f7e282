/*
 * Builds paired horizontal slides as TranslateAnimations measured in parent widths, each lasting
 * 350 ms with the caller's interpolator, so an incoming and an outgoing view move in step.
 */
package animations;

import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

/**
 * Horizontal slides for view flippers: in from the right edge, out to the left edge.
 */
public final class SlideAnimations {

    private SlideAnimations() {
    }

    public static TranslateAnimation slideIn(Interpolator interpolator) {
        // X runs from 1.0 to 0.0 parent widths: in a 400-pixel parent the view starts 400 pixels
        // right of its place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(350);
        animation.setInterpolator(interpolator);
        return animation;
    }

    public static TranslateAnimation slideOut(Interpolator interpolator) {
        // X ends at -1.0 parent widths, one full width left of its place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(350);
        animation.setInterpolator(interpolator);
        return animation;
    }
}
