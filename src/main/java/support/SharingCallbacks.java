package support;

/**
 * The review sharing screen's share callbacks; the screen only creates them.
 */
public final class SharingCallbacks {
}
