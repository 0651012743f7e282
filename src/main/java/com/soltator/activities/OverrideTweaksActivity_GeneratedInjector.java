package com.soltator.activities;

/**
 * Members-injection entry of the tweak override screen (the activity component implements it).
 */
public interface OverrideTweaksActivity_GeneratedInjector {
    void injectOverrideTweaksActivity(OverrideTweaksActivity activity);
}
