package com.soltator.jsonModels;

/**
 * A reason a wine club gives to join it.
 */
public class WineClubReason {
}
