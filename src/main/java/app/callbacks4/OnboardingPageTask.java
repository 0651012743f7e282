package app.callbacks4;

import android.view.ViewGroup;

import com.soltator.activities.ProfileOnboardingActivity;

import java.util.List;

import analytics.Analytics;
import app.friends.ProfileFragment2;
import app.support.GuestSessionState;

/**
 * One onboarding step for its owner. On the profile (value = percent done, run on the main
 * thread) it shows the percentage and sizes the bar to that share of its background. On the
 * onboarding screen (value = page shown) it tracks the card of that page.
 */
public final class OnboardingPageTask implements Runnable {
    public final int value;
    public final Object owner;

    public OnboardingPageTask(int value, Object owner) {
        this.value = value;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner instanceof ProfileFragment2) {
            ProfileFragment2 fragment = (ProfileFragment2) owner;
            if (fragment.onboardingPercent == null || fragment.onboardingProgressBar == null) {
                return;
            }
            fragment.onboardingPercent.setText(value + "%");
            ViewGroup.LayoutParams params = fragment.onboardingProgressBar.getLayoutParams();
            params.width = fragment.onboardingProgressBackground.getWidth() * value / 100;
            fragment.onboardingProgressBar.setLayoutParams(params);
        } else {
            ProfileOnboardingActivity activity = (ProfileOnboardingActivity) owner;
            List<GuestSessionState.ProfileStep> steps = GuestSessionState.OnboardingItems.itemsFor(activity.onboardingType);
            if (value >= 0 && value < steps.size()) {
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_ONBOARDING_SHOW,
                        "Type", activity.onboardingType != null ? activity.onboardingType.label : "",
                        "Card", GuestSessionState.cardName(steps.get(value)));
            }
        }
    }
}
