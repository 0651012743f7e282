package events;

/**
 * Posted when the user's settings could not be loaded (no connection).
 */
public class UserSettingsNotLoadedEvent {
}
