package com.soltator.databasemanager.othermodels;

/**
 * A challenge of an adventure, met by doing one of the app's actions.
 */
public class Challenge {
    /** The actions a challenge counts. */
    public enum Action {
        RATE
    }
}
