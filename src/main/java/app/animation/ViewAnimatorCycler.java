package app.animation;

/**
 * The owner of a view animator's cycle, carried by tasks2.ActionRunnable's default action, which
 * shows the animator's next child every 2 s.
 */
public final class ViewAnimatorCycler {
}
