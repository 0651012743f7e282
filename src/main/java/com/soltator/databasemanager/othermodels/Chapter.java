package com.soltator.databasemanager.othermodels;

/**
 * One chapter of a wine adventure, as stored with the adventure.
 */
public class Chapter {
    public long id;
    /** Whether the user may open the chapter yet. */
    public boolean unlocked;
}
