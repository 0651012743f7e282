package events;

/**
 * Posted after the user deleted a review.
 */
public class ReviewDeletedEvent {
}
