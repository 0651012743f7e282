package com.soltator.activities;

/**
 * The signed-in user's own ratings.
 */
public class RatingListActivity extends BaseActivity {
}
