package app.events;

/**
 * Posted when the user's onboarding state changed.
 */
public class OnboardingChangedEvent {
}
