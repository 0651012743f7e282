package app.support;

import android.widget.PopupWindow;

/**
 * A popup window shown over a screen, with the listener told when it is closed.
 */
public class PopupMenuHolder {
    public Listener listener;
    public PopupWindow popupWindow;

    public interface Listener {
        void onSuccess();
    }
}
