package com.soltator.marketsection.activities;

import app.callbacks.VintageInfoInjectedActivity;

/**
 * The screen that fetches a vintage's info, in its plainest form: injected through its Hilt base
 * ({@link app.callbacks.VintageInfoFetchCallback}); none of its content is in the tree.
 */
public class FetchVintageInfoActivity extends VintageInfoInjectedActivity {
}
