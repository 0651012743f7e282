/*
 * Runs one of two onboarding jobs for a ProfileFragment2, chosen by the mode given at
 * construction. Mode 0 refreshes the onboarding progress and tracks a show event. Any other mode
 * tracks an "Expand" action for the fragment's current onboarding type.
 */
package app.friends;

import java.io.Serializable;

import analytics.Analytics.AnalyticsEvent;
import app.core.LoginSession;
import app.support.GuestSessionState;

public final class OnboardingEventRunnable implements Runnable {
    public final int mode;
    public final ProfileFragment2 owner;

    public OnboardingEventRunnable(ProfileFragment2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only 0 is special; every other mode value takes the default branch.
        switch (this.mode) {
            case 0: {
                ProfileFragment2 profileFragment2 = this.owner;
                profileFragment2.updateOnboardingProgress();
                LoginSession loginSession = profileFragment2.analytics;
                AnalyticsEvent analyticsEvent = AnalyticsEvent.PROFILE_ONBOARDING_SHOW;
                // Properties are flat key/value pairs: "Type" maps to "Progress bar" and
                // "Completed items" to the count.
                Serializable[] properties = new Serializable[4];
                properties[0] = "Type";
                GuestSessionState.OnboardingType onboardingType = GuestSessionState.OnboardingType.BASIC;
                properties[1] = "Progress bar";
                properties[2] = "Completed items";
                // The count is always taken for the BASIC type here, not for the owner's
                // onboardingType as in the other branch.
                properties[3] = GuestSessionState.countCompleted(onboardingType);
                loginSession.track(analyticsEvent, properties);
                return;
            }
            default: {
                ProfileFragment2 profileFragment2 = this.owner;
                LoginSession loginSession = profileFragment2.analytics;
                GuestSessionState.OnboardingType onboardingType = profileFragment2.onboardingType;
                // A null onboarding type is reported with an empty label.
                loginSession.track(AnalyticsEvent.PROFILE_ONBOARDING_ACTION, new Serializable[]{"Type", onboardingType != null ? onboardingType.label : "", "Completed items", GuestSessionState.countCompleted(onboardingType), "Action", "Expand"});
                return;
            }
        }
    }
}
