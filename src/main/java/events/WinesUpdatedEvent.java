package events;

/**
 * Posted when the user's wines were updated, so the wine list reloads.
 */
public class WinesUpdatedEvent {
}
