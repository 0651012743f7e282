package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * The card a club subscription is paid with, as the backend sends it: its brand's code and last
 * four digits.
 */
public class SubscriptionPayment implements Serializable {
    public String brand;

    public String last4;
}
