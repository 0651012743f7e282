package app.dalrorel;

/**
 * A screen that shows a feed of activities through an {@link ActivityAdapter}.
 */
public interface ActivityFeedHost {
}
