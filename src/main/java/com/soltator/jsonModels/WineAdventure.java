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
}
