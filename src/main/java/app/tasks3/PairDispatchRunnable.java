package app.tasks3;

import app.support.AddressFormatRegistry;

/**
 * Hands one value to a callback on the thread that runs it, chosen by kind; kind 20 gives an
 * address-format callback its error message.
 */
public final class PairDispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object value;

    public PairDispatchRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        ((AddressFormatRegistry.AddressCallback) this.target).onError((String) this.value);
    }
}
