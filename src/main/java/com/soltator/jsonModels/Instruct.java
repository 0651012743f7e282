package com.soltator.jsonModels;

/**
 * The server's instruction to the app at start.
 */
public class Instruct {
    /** Whether the app is to rebuild its local data from the server. */
    public Boolean restore_data;

    public boolean getRestoreData() {
        return restore_data != null && restore_data;
    }
}
