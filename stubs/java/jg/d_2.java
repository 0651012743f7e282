package jg;

/**
 * STAND-IN for the support-case SDK's open UI session (the SDK is not served by any registry).
 * There is no case service here, so a session holds nothing; close() ends it.
 */
public final class d_2 {
    public void close() {
    }
}
