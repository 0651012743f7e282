package app.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A set filled from providers: until it is resolved the providers wait in pendingSources; once
 * resolved, values holds what each of them gave, and a provider added later is read at once.
 */
public final class PendingCallbacks {
    public final Set<Provider<?>> pendingSources = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public volatile Set<Object> values;
}
