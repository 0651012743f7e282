package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.Map;

/**
 * The state of one wine club subscription.
 */
public class WineClubSubscriptionInfo implements Serializable {
    public long id;

    public WineClubOptions selectedOption;

    public SubscriptionStatus status;

    /** The last box (sent or being prepared) and the one after it; either may be absent. */
    public WineClubBox boxPrevious;
    public WineClubBox boxNext;

    /** The delivery address by field ("country", "state", ...). */
    public Map<String, String> shippingAddress;

    /** The card the subscription is paid with, or null. */
    public SubscriptionPayment payment;
}
