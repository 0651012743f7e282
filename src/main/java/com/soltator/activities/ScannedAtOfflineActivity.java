package com.soltator.activities;

/**
 * The scan place screen used without a connection; it is also given the label as local_label_id.
 */
public class ScannedAtOfflineActivity extends ScannedAtActivity {
}
