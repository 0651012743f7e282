package com.google.firebase.sessions;

import com.google.firebase.sessions.api.SessionSubscriber;
import java.util.UUID;

/**
 * Stand-in for Firebase Sessions (com.google.firebase:firebase-sessions is served, but it needs
 * androidx datastore, which is not): Crashlytics registers its subscriber here, which is handed
 * one session id for the life of the process.
 */
public final class FirebaseSessions {
    private final String sessionId = UUID.randomUUID().toString().replace("-", "");

    public void register(SessionSubscriber subscriber) {
        subscriber.onSessionChanged(new SessionSubscriber.SessionDetails(sessionId));
    }
}
