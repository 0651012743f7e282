package com.google.firebase.sessions;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import java.util.Collections;
import java.util.List;

/** Stand-in: offers the stand-in {@link FirebaseSessions} to Firebase's components (Crashlytics needs it). */
public final class FirebaseSessionsRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebaseSessions.class).factory(container -> new FirebaseSessions()).build());
    }
}
