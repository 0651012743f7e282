/*
 * Concrete screen for the region page, with all behaviour inherited.
 */
package com.soltator.marketsection.activities;

import app.callbacks.RegionPageDetailBaseActivity;

public class RegionPageDetailActivity extends RegionPageDetailBaseActivity {
}
