package com.soltator.requestbodies;

import java.util.Map;

/**
 * What a cart update sends: the coupon and where and how the cart is to be delivered. A null
 * carrier service or pickup location clears it.
 */
public class PutCartBody {
    public final String coupon_code;

    public final String shipping_country;

    public final String shipping_state;

    public final Boolean ice_pack;

    public final String shipping_zip;

    public final String carrier_service_system_id;

    public final String pickup_location_id;

    public PutCartBody(String couponCode, String shippingCountry, String shippingState, Boolean icePack, String shippingZip,
                       String carrierServiceSystemId, String pickupLocationId) {
        this.coupon_code = couponCode;
        this.shipping_country = shippingCountry;
        this.shipping_state = shippingState;
        this.ice_pack = icePack;
        this.shipping_zip = shippingZip;
        this.carrier_service_system_id = carrierServiceSystemId;
        this.pickup_location_id = pickupLocationId;
    }

    /** The full delivery address, by field key, when the checkout sends one. */
    public Map<String, String> shipping_address;

    public void setShippingAddress(Map<String, String> shippingAddress) {
        this.shipping_address = shippingAddress;
    }
}
