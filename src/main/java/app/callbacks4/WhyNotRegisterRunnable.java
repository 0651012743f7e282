/*
 * Deferred step for the registration prompt screen, picked by kind. Kind 0 moves to the next step
 * only when there is no network connection. Any other kind smooth-scrolls the scroll view down.
 */
package app.callbacks4;

import android.widget.ScrollView;
import app.support.AppUtils;

import com.soltator.activities.WhyNotRegisterActivity;

public final class WhyNotRegisterRunnable implements Runnable {
    public final int kind;
    public final WhyNotRegisterActivity activity;

    public WhyNotRegisterRunnable(WhyNotRegisterActivity whyNotRegisterActivity, int kind) {
        this.kind = kind;
        this.activity = whyNotRegisterActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                WhyNotRegisterActivity whyNotRegisterActivity = this.activity;
                if (!AppUtils.isNetworkConnected()) {
                    whyNotRegisterActivity.showNextStep();
                }
                return;
            }
            default: {
                ScrollView scrollView = this.activity.scrollView;
                // The target y is the scroll view's own measured height; for example, 1200 px
                // scrolls down 1200 px. smoothScrollTo clamps it to the content's scroll range.
                scrollView.smoothScrollTo(0, scrollView.getMeasuredHeight());
                return;
            }
        }
    }
}
