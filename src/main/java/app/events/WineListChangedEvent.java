package app.events;

/**
 * Posted when one of the user's wine lists changed, so the own profile reloads.
 */
public class WineListChangedEvent {
}
