package app.support;

/**
 * An update of a view's content that waits to run: the controller that refreshes it.
 */
public final class PendingUpdate {
    public final Controller controller;

    public PendingUpdate(Controller controller) {
        this.controller = controller;
    }

    /** Refreshes what it shows. */
    public interface Controller {
        void update();
    }
}
