package com.soltator.activities;

/**
 * Hilt base of the tweak override screen: the activity component injects it, once, before
 * onCreate.
 */
public abstract class Hilt_OverrideTweaksActivity extends BaseActivity {

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((OverrideTweaksActivity_GeneratedInjector) generatedComponent())
                    .injectOverrideTweaksActivity((OverrideTweaksActivity) this);
        }
    }
}
