package app.events;

/**
 * Posted when the signed-in user changed, so the own profile reloads it.
 */
public class UserChangedEvent {
}
