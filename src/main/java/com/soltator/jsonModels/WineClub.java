package com.soltator.jsonModels;

/**
 * A wine club as the backend sends it.
 */
public class WineClub {
}
