package com.soltator.jsonModels;

/**
 * The user's membership of the paid plan, as the backend tells it.
 */
public class PlusSubscription {
}
