package com.soltator.databasemanager.othermodels;

import java.util.Currency;

/**
 * A price a wine can be bought at from a merchant.
 */
public class CheckoutPrice {
    public long id;

    public double amount;

    public Currency currency;
}
