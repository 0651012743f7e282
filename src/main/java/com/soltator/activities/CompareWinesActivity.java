package com.soltator.activities;

import app.callbacks4.CompareWinesBaseActivity;

/**
 * The wine comparison screen in its plainest form: injected through its Hilt base
 * ({@link app.callbacks4.ActivityComponent2}); none of its content is in the tree.
 */
public class CompareWinesActivity extends CompareWinesBaseActivity {
}
