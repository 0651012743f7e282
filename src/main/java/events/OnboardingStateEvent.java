package events;

/**
 * Posted when the onboarding state changed, so the home feed checks its onboarding row again.
 */
public class OnboardingStateEvent {
}
