package app.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import java.util.Random;

/**
 * Confetti falling through a container: small coloured pieces drop from its top edge to its bottom,
 * and are removed once down.
 */
public final class ConfettiEffect {
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA};

    public final ViewGroup container;
    public final int pieces;
    private final Random random = new Random();

    public ConfettiEffect(ViewGroup container, int pieces) {
        this.container = container;
        this.pieces = pieces;
    }

    /** Drops the pieces, each from a random spot along the top, over one to two seconds. */
    public void start() {
        int size = Math.max(1, (int) (8 * container.getResources().getDisplayMetrics().density));
        for (int i = 0; i < pieces; i++) {
            final View piece = new View(container.getContext());
            piece.setBackgroundColor(COLORS[random.nextInt(COLORS.length)]);
            container.addView(piece, new ViewGroup.LayoutParams(size, size));
            piece.setX(random.nextInt(Math.max(1, container.getWidth() - size)));
            piece.setRotation(random.nextInt(360));
            ObjectAnimator fall = ObjectAnimator.ofFloat(piece, "translationY", -size, container.getHeight());
            fall.setDuration(1000 + random.nextInt(1000));
            fall.setInterpolator(new AccelerateInterpolator());
            fall.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    container.removeView(piece);
                }
            });
            fall.start();
        }
    }
}
