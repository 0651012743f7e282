package market;

import android.content.Context;

/**
 * The orders entry on the market screen; a tap on it opens the user's order history.
 */
public final class OrdersBinder {
    public final Context context;

    public OrdersBinder(Context context) {
        this.context = context;
    }
}
