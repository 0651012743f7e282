package com.google.firebase.sessions.api;

/** Stand-in of Firebase Sessions' subscriber list: Crashlytics declares itself; nothing waits on it here. */
public final class FirebaseSessionsDependencies {
    public static final FirebaseSessionsDependencies INSTANCE = new FirebaseSessionsDependencies();

    private FirebaseSessionsDependencies() {
    }

    public void addDependency(SessionSubscriber.Name name) {
    }
}
