package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.Progress;

/**
 * Backend models of the wine adventures.
 */
public class WineAdventure {

    /** One user's standing in one adventure, as the backend sends it. */
    public static class UserAdventureBackend {
        public Long id;
        public Long user_id;
        public Long adventure_id;
        public Progress progress;
    }

    /** A user's progress in an adventure as it is sent to the backend: its status. */
    public static class ProgressBackend extends Progress {
        public ProgressBackend(ProgressStatus status) {
            this.status = status;
        }
    }
}
