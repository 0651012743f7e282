package com.google.firebase.sessions.api;

/** Stand-in of Firebase Sessions' subscriber API (see {@code FirebaseSessions}). */
public interface SessionSubscriber {
    void onSessionChanged(SessionDetails sessionDetails);

    boolean isDataCollectionEnabled();

    Name getSessionSubscriberName();

    enum Name { CRASHLYTICS, PERFORMANCE }

    /**
     * Unlike the library's data class, compares by identity, not sessionId.
     */
    final class SessionDetails {
        private final String sessionId;

        public SessionDetails(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSessionId() {
            return sessionId;
        }
    }
}
