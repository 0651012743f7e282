package events;

/**
 * Posted when a wine was removed from the user's wines, so the wine list reloads.
 */
public class WineRemovedEvent {
}
