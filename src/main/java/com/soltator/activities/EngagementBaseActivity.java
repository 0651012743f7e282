package com.soltator.activities;

import app.callbacks4.InjectableEngagementActivity;

/**
 * Base of the engagement card popups, injected through
 * {@link app.callbacks4.EngagementActivityInjector}.
 */
public abstract class EngagementBaseActivity extends InjectableEngagementActivity {
}
