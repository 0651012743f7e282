package app.events;

/**
 * Posted when a new (guest) registration has succeeded and its user is stored.
 */
public class RegistrationSucceededEvent {
}
