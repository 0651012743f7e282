package com.soltator.jsonModels;

/**
 * One way a wine club can be subscribed to.
 */
public class WineClubOptions {
}
