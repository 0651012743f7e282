package com.soltator.jsonModels;

/**
 * The taste characteristics of a wine.
 */
public class TasteCharacteristics {
}
