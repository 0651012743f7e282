package com.soltator.jsonModels;

import java.util.Date;

/**
 * The user's membership of the paid plan, as the backend tells it.
 */
public class PlusSubscription {
    public String currency_code;

    public PlusSubscriptionStatus status;

    public Date valid_until;

    public String getCurrencyCode() {
        return currency_code;
    }

    public PlusSubscriptionStatus getStatus() {
        return status;
    }

    public Date getValidUntil() {
        return valid_until;
    }
}
