package flurps;

/**
 * Posted when an action completed no challenge.
 */
public class FlurpsEmptyEvent {
}
