package com.soltator.jsonModels;

/**
 * A user's subscription to a wine club.
 */
public class WineClubSubscription {
}
