package bands;

import android.view.View;

/** A tapped view shrinks a little and springs back; then the action runs. */
public final class ClickAnimator {
    private ClickAnimator() {
    }

    public static void animateClick(View view, Runnable onEnd) {
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).withEndAction(() ->
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction(onEnd).start()).start();
    }
}
