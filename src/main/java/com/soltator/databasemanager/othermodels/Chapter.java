package com.soltator.databasemanager.othermodels;

import com.soltator.wine_adventure.models.WineBand;

import java.util.ArrayList;

/**
 * One chapter of a wine adventure, as stored with the adventure.
 */
public class Chapter {
    public long id;
    /** Whether the user may open the chapter yet. */
    public boolean unlocked;
    /** The bands of wines the chapter shows. */
    public ArrayList<WineBand> bands = new ArrayList<>();
}
