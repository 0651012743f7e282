package com.soltator.marketsection.activities;

import app.callbacks.RegionBrowserBaseActivity;

/**
 * Browser of the regions by country; all its behaviour is in its bases.
 */
public class RegionBrowserActivity extends RegionBrowserBaseActivity {
}
