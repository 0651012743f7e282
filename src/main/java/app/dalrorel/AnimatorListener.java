package app.dalrorel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.callbacks4.WineViewHolder;

/** Hides the my-wines row's action button once it has faded out, and shows it when it fades in. */
public final class AnimatorListener extends AnimatorListenerAdapter {
    public final WineViewHolder holder;

    public AnimatorListener(WineViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        holder.actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (holder.actionButton.getAlpha() == 0f) {
            holder.actionButton.setVisibility(View.GONE);
        }
    }
}
