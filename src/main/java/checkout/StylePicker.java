package checkout;

/**
 * A questionnaire step where a wine style is picked.
 */
public final class StylePicker {
    private StylePicker() {
    }

    /** Hands the picked style on to the step's host. */
    public interface Listener {
        void applySelection();
    }
}
