package support;

/**
 * The review sharing screen's holder of share callbacks. The screen creates one and calls none of
 * it: the Facebook, Twitter and Instagram results reach the screen through its own callbacks.
 */
public final class SharingCallbacks {
}
