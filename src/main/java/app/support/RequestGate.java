package app.support;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lets one request run at a time: a caller that gets the gate runs its request and releases the
 * gate when the answer has come; others are turned away meanwhile.
 */
public final class RequestGate {
    private final AtomicBoolean held = new AtomicBoolean();

    /** Takes the gate; false when a request already holds it. */
    public boolean tryAcquire() {
        return held.compareAndSet(false, true);
    }

    public void release() {
        held.set(false);
    }
}
