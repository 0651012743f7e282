package zo;

/**
 * Posted when the user has completed every step of a profile onboarding.
 */
public class OnboardingCompletedEvent {
}
