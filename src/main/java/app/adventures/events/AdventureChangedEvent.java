package app.adventures.events;

/**
 * Posted when the user's adventures changed, so the own profile redraws them.
 */
public class AdventureChangedEvent {
}
