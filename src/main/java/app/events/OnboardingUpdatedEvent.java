package app.events;

/**
 * Posted when the onboarding data was updated, so the profile's onboarding section reloads.
 */
public class OnboardingUpdatedEvent {
}
