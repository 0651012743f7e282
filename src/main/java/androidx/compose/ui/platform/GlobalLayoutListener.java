package androidx.compose.ui.platform;

import android.view.ViewTreeObserver;

import com.soltator.fragments.DecimalReviewFragment;

/**
 * Layout passes of a screen's views; the kind number says which screen.
 * 1: the review screen places its guideline again (the keyboard or the chips changed its layout).
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Object target;
    private final int kind;

    public GlobalLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 1: {
                DecimalReviewFragment fragment = (DecimalReviewFragment) target;
                if (fragment.binding != null) {
                    fragment.updateGuidelinePosition();
                }
                return;
            }
            default:
                throw new IllegalStateException("GlobalLayoutListener kind " + kind);
        }
    }
}
