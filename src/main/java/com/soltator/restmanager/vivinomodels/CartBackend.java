package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.Coupon;

import java.util.ArrayList;

/**
 * A shopping cart at one merchant as the backend sends it.
 */
public class CartBackend {
    public long id;

    public long merchant_id;

    public ArrayList<CartItemBackend> items;

    public int total_bottle_count;

    public String shipping_country;

    public String shipping_state;

    public String shipping_zip;

    public Boolean ice_pack;

    public String carrier_service_system_id;

    public String pickup_location_id;

    /** The chosen pickup location, when the cart is picked up. */
    public PickupLocation pickup_location_details;

    /** The promo code the cart took; null when it has none. */
    public Coupon coupon_discount;
}
