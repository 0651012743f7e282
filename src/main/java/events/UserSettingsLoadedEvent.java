package events;

/**
 * Posted when the signed-in user and roles have been loaded from the server.
 */
public class UserSettingsLoadedEvent {
}
