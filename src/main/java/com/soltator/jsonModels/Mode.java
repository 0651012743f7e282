package com.soltator.jsonModels;

/**
 * How a taken photo is kept: listed with the user's photos, or only stored.
 */
public enum Mode {
    LISTED,
    PERSISTED
}
