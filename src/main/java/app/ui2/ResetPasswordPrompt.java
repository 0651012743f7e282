package app.ui2;

import androidx.fragment.app.DialogFragment;

/**
 * Offers to reset a forgotten password; its listener hears the button the user chose.
 */
public class ResetPasswordPrompt extends DialogFragment {
    public Listener listener;

    /** The prompt's two answers. */
    public interface Listener {
        void onPrimaryAction();

        void onSecondaryAction();
    }
}
