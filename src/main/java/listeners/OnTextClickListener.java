package listeners;

import android.view.View;

/**
 * Told when the user taps the clickable part of a text.
 */
public interface OnTextClickListener {
    void onClick(View view);
}
