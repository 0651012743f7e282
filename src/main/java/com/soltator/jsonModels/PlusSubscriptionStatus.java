package com.soltator.jsonModels;

/**
 * The state of a paid plan membership.
 */
public enum PlusSubscriptionStatus {
    ACTIVE,
    CANCELLED,
    EXPIRED
}
