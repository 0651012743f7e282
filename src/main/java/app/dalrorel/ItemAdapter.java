package app.dalrorel;

/**
 * Holds the item contract of lists whose rows carry their own stable id.
 */
public final class ItemAdapter {
    private ItemAdapter() {
    }

    /**
     * A list item with a stable id.
     */
    public interface Item {
        long getItemId();
    }
}
