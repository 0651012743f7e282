package events;

/**
 * Posted by a wine list screen when it is refreshed: the list's refresh event.
 */
public class ConsentVisibilityObserver extends WineListRefreshEvent {
}
