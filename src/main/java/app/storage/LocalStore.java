package app.storage;

import android.content.SharedPreferences;

/**
 * Values kept on the device: changes gather in a session and are written out when it is flushed.
 */
public final class LocalStore {
    public final Session session;

    public LocalStore(SharedPreferences preferences) {
        this.session = new Session(preferences.edit());
    }

    /** Changes to the stored values, written out by flush. */
    public static final class Session {
        public final SharedPreferences.Editor edits;

        public Session(SharedPreferences.Editor edits) {
            this.edits = edits;
        }

        /** Writes the changes made so far to storage. */
        public void flush() {
            edits.commit();
        }
    }
}
