package app.events;

/**
 * Posted when the user's dalro-rel data was updated, so the profile's onboarding section reloads.
 */
public class DalroRelUpdatedEvent {
}
