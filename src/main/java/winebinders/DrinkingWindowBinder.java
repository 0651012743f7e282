package winebinders;

import android.view.View;

/**
 * The drinking window of a wine on its page, with a hint over its action.
 */
public final class DrinkingWindowBinder {
    private DrinkingWindowBinder() {
    }

    /** The drinking window's action view and the hint shown over it. */
    public static final class Holder {
        public final View actionView;
        public final View hintView;

        public Holder(View actionView, View hintView) {
            this.actionView = actionView;
            this.hintView = hintView;
        }
    }
}
