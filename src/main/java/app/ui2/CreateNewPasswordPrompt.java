package app.ui2;

import androidx.fragment.app.DialogFragment;

/**
 * Offers a user who signed in without a password to create one; its listener hears the answer.
 */
public class CreateNewPasswordPrompt extends DialogFragment {
    public Listener listener;

    /** The prompt's two answers. */
    public interface Listener {
        void onCreatePassword();

        void onSecondaryAction();
    }
}
