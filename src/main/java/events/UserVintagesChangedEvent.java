package events;

/**
 * Posted when the user's wines changed (wishlist, place, note), so lists of them reload.
 */
public class UserVintagesChangedEvent {
}
