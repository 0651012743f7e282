package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.jsonModels.ActivityItemBase;

/**
 * A review of a vintage as the backend sends it: the stored review's columns, and the feed activity
 * that posted it (with its likes and comments counts).
 */
public class ReviewBackend extends Review {
    public ActivityItemBase activity;
}
