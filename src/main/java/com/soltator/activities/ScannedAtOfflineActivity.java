package com.soltator.activities;

/**
 * The place picker used without a connection: the same list of stored places.
 */
public class ScannedAtOfflineActivity extends ScannedAtActivity {
}
