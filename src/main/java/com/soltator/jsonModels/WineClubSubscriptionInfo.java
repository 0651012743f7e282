package com.soltator.jsonModels;

/**
 * The state of one wine club subscription.
 */
public class WineClubSubscriptionInfo {
    public long id;

    public WineClubOptions selectedOption;
}
