package com.soltator.marketsection.activities;

import com.soltator.activities.BaseActivity;

/**
 * Base of the taste profile's search screens; their done menu item closes them with RESULT_OK.
 */
public abstract class DalroRelSearchBaseActivity extends BaseActivity {
}
