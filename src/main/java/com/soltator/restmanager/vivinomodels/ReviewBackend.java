package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.jsonModels.ActivityItemBase;

/**
 * A review of a vintage as the backend sends it: the stored review's columns and the activity it
 * was posted as.
 */
public class ReviewBackend extends Review {
    public ActivityItemBase activity;
}
