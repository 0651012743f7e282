package com.soltator.marketsection.activities;

import com.soltator.activities.BaseActivity;

/**
 * Base of the mixed-case (assorted box) screens; their close button leaves with the exit
 * transition.
 */
public abstract class BaseMixedCaseActivity extends BaseActivity {
}
