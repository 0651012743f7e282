package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.othermodels.Chapter;

/**
 * The band of a wine adventure that hints at the next challenge: the adventure and the chapter
 * the user is on.
 */
public class NextChallengeHintBand {
    public long adventureId;
    public Chapter currentChapter;
}
