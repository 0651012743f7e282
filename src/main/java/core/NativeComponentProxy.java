package core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stands for the crash reporter's native part until it is available; it is set once provided.
 */
public final class NativeComponentProxy {
    public final AtomicReference<NativeComponent> componentRef = new AtomicReference<>();
}
