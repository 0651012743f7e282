package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Review;

/**
 * A review of a vintage as the backend sends it: the stored review's columns.
 */
public class ReviewBackend extends Review {
}
