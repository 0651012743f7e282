package events;

/**
 * Asks the home feed to reload its activities, as pull-to-refresh does.
 */
public class FeedRefreshEvent {
}
