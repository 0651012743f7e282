package handlers;

/**
 * The review sharing screen's analytics tracker; the screen only creates it.
 */
public final class ActivityResultHandler {
}
