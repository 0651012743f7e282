package events;

/**
 * Posted when an edited review has been sent and stored.
 */
public class ReviewUpdatedEvent {
}
