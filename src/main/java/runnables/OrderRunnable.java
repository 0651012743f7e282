package runnables;

import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.views.AnimationUtils;

/**
 * A step of showing a placed order, run once its screen is laid out; kind picks the step (19: the
 * confetti celebrating the order fades in over the confirmation).
 */
public final class OrderRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public OrderRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        AnimationUtils.showView(((OrderConfirmationActivity) target).binding.confettiContainer);
    }
}
