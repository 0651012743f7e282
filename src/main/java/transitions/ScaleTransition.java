package transitions;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grows a view from its hidden scale as it appears and shrinks it back to that scale as it
 * disappears.
 */
public class ScaleTransition extends Visibility {
    private final float hiddenScale;

    /** Views grow from nothing and shrink to nothing. */
    public ScaleTransition() {
        this(0);
    }

    /** Views grow from, and shrink to, the given scale. */
    public ScaleTransition(int hiddenScale) {
        this.hiddenScale = hiddenScale;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return scale(view, hiddenScale, 1f);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return scale(view, 1f, hiddenScale);
    }

    private static Animator scale(View view, float from, float to) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
        return set;
    }
}
