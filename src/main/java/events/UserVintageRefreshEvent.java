package events;

/**
 * Posted when a user vintage changed on the server, so views showing it reload it.
 */
public class UserVintageRefreshEvent {
}
