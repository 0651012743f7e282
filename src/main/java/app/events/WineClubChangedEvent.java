package app.events;

/**
 * Posted when the user's wine club subscription changed, so the own profile reloads.
 */
public class WineClubChangedEvent {
}
