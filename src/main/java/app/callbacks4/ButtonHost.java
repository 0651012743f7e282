package app.callbacks4;

import android.widget.Button;

/**
 * A screen part with one button, shown once it may be used.
 */
public class ButtonHost {
    public Binding binding;

    /** The views of the part. */
    public static final class Binding {
        public Button button;
    }
}
