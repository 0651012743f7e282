package app.viewmodel.jobs;

import androidx.lifecycle.ViewModel;

import analytics.Analytics;

/**
 * The product tour's state: which way the user last tried to sign in, and the tracking of the
 * slides shown.
 */
public class ProductShowcaseViewModel extends ViewModel {
    /** How the user last tried to sign in from the tour: 0 by email, 1 with Facebook. */
    public int loginSource;

    public void setLoginSource(int loginSource) {
        this.loginSource = loginSource;
    }

    /** Tracks that an intro slide was shown; pages count from 1. */
    public void trackPageShown(int page) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.SHOWCASE_SCREEN_SHOW, "Step", "Page " + page);
    }
}
