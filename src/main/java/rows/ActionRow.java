package rows;

/**
 * A row that performs one action when tapped, through the callback it was given.
 */
public final class ActionRow {
    public final Callback callback;

    public ActionRow(Callback callback) {
        this.callback = callback;
    }

    /** The action of the row. */
    public interface Callback {
        void onAction();
    }
}
