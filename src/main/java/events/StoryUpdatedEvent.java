package events;

/**
 * Posted when an uploaded story is live on the server and its activity id is known.
 */
public class StoryUpdatedEvent {
}
