package com.soltator.activities;

import app.callbacks4.InjectedTwitterActivity;

/**
 * The Twitter authorization screen in its plainest form: injected through its Hilt base
 * ({@link app.callbacks4.TwitterAuthorizeActivityInjector}); none of its content is in the tree.
 */
public class TwitterAuthorizeActivity extends InjectedTwitterActivity {
}
