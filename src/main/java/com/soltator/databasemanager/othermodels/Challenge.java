package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * A challenge of an adventure, met by doing one of the app's actions.
 */
public class Challenge implements Serializable {
    /** The actions a challenge counts. */
    public enum Action {
        RATE
    }

    public long id;
    public Action action;
    public boolean completed;
    /** The quiz to take for the challenge, when it has one. */
    public Question[] questions;
}
