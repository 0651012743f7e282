package events;

/**
 * Posted by a wine list screen when it is refreshed.
 */
public class ConsentVisibilityObserver {
}
