package ui;

/**
 * A dialog offering a few options.
 */
public final class OptionsDialog {

    /** Told when the option chosen was carried out. */
    public interface Listener {
        void onSuccess();
    }

    private OptionsDialog() {
    }
}
