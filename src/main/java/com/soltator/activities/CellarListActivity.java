package com.soltator.activities;

/**
 * The signed-in user's cellar list, opened from the profile's cellar button (no extras).
 */
public class CellarListActivity extends BaseActivity {
}
