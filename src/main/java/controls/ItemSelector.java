package controls;

/**
 * Picks one item of a list.
 */
public final class ItemSelector {

    /** Told when the pick went through. */
    public interface Listener {
        void onSuccess();
    }

    private ItemSelector() {
    }
}
