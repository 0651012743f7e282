package tasks;

/** Sent when the feed is refreshed, so the signed-in user's profile is read again. */
public class ProfileModifiedEvent {
}
