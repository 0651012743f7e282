package com.soltator.databasemanager.othermodels;

/**
 * A promo code taken by a cart, and what the backend says about it.
 */
public class Coupon {
    public String code;

    public String message;
}
