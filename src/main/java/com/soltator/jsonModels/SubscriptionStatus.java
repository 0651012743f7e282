package com.soltator.jsonModels;

/**
 * The state of a wine club subscription.
 */
public enum SubscriptionStatus {
    ACTIVE,
    INACTIVE,
    ISSUE_PAYMENT,
    ISSUE_SHIPPING;

    /** The name the status is tracked under. */
    public String getTrackingName() {
        return name();
    }
}
