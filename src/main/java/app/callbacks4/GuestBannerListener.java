/*
 * Handles the three actions of the guest-account banner on a host activity. Each action records an
 * App_Banner_Action event with the same banner name and its own action label. Create-account then
 * opens guest sign-up and tell-me-more opens the explanation screen, while dismiss only records
 * the event.
 */
package app.callbacks4;

import android.content.Intent;

import com.soltator.activities.BannerHostActivity;
import com.soltator.activities.GuestUserSiSuActivity;
import com.soltator.activities.WhyCreateAccountActivity;

import analytics.Analytics;
import app.banners.BannerListener;

public final class GuestBannerListener implements BannerListener {
    public final BannerHostActivity activity;

    public GuestBannerListener(BannerHostActivity origin) {
        this.activity = origin;
    }

    @Override
    public final void onCreateAccount() {
        activity.analytics.track(Analytics.AnalyticsEvent.App_Banner_Action, "Banner", "Guest account alert", "Action", "Create an account");
        final Intent intent = new Intent(activity, GuestUserSiSuActivity.class);
        // The flag tells the sign-up screen that it was started for an anonymous user.
        intent.putExtra("IS_ANONYMOUS_USER_SISU", true);
        activity.startActivity(intent);
    }

    @Override
    public final void onTellMeMore() {
        activity.analytics.track(Analytics.AnalyticsEvent.App_Banner_Action, "Banner", "Guest account alert", "Action", "Tell me more");
        activity.startActivity(new Intent(activity, WhyCreateAccountActivity.class));
    }

    @Override
    public final void onDismiss() {
        activity.analytics.track(Analytics.AnalyticsEvent.App_Banner_Action, "Banner", "Guest account alert", "Action", "Dismiss");
    }
}
