package com.soltator.databasemanager.othermodels;

/**
 * A group of flavour keywords that a detection rule falls into.
 */
public enum FlavorGroup {
}
