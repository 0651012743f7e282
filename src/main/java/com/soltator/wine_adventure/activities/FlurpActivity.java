package com.soltator.wine_adventure.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import app.effects.ConfettiEffect;
import databinding.ActivityFlurpBinding;

/**
 * A celebration page of the wine adventures: a scrolling page with a layer for confetti over it.
 * None of its content is in the tree.
 */
public class FlurpActivity extends BaseActivity {
    public ActivityFlurpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFlurpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /** Once the page has scrolled back to the top, the confetti falls. */
    public static final class ScrollAnimatorListener extends AnimatorListenerAdapter {
        public final FlurpActivity activity;
        public final ConfettiEffect confetti;

        public ScrollAnimatorListener(FlurpActivity activity, ConfettiEffect confetti) {
            this.activity = activity;
            this.confetti = confetti;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!activity.isFinishing()) {
                confetti.start();
            }
        }
    }
}
