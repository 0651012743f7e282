package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.othermodels.Challenge;

/**
 * The band of a wine adventure chapter that offers its quiz: the adventure, the chapter and the
 * challenge the quiz is about.
 */
public class TakeQuizBand {
    public long adventureId;
    public long chapterId;
    public Challenge challenge;
}
