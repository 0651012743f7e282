package com.soltator.jsonModels;

/**
 * A user's subscription to a wine club.
 */
public class WineClubSubscription {
    public long id;

    public long wineClubId;

    public SubscriptionStatus status;
}
