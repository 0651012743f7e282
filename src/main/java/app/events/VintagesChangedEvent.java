package app.events;

/**
 * Posted when the user's vintages changed, so the own profile reloads its wines.
 */
public class VintagesChangedEvent {
}
