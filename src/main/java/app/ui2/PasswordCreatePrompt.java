package app.ui2;

import androidx.fragment.app.DialogFragment;

import com.soltator.activities.SiSuActivity;

/**
 * Shown after a magic-link sign-in: creating a password opens the new-password dialog on the
 * sign-in screen that showed this prompt.
 */
public class PasswordCreatePrompt extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;
    public Host host;

    /** The sign-in screen the prompt was shown on. */
    public static final class Host {
        public final SiSuActivity activity;

        public Host(SiSuActivity activity) {
            this.activity = activity;
        }
    }
}
