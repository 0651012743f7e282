package com.soltator.databasemanager.othermodels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How far a user got in one adventure: its status and the challenges still open. Stored with the
 * user adventure and sent to the server as it is.
 */
public class Progress implements Serializable {
    /** Where the user stands in an adventure. */
    public enum ProgressStatus {
        NOT_STARTED,
        STARTED,
        COMPLETED
    }

    public ProgressStatus status;
    /** The adventure's challenges, each marked when done. */
    public ArrayList<Challenge> challenges = new ArrayList<>();
}
