package com.soltator.databasemanager.othermodels;

/**
 * A way a merchant can deliver a cart (a carrier and its service), as offered for the cart.
 */
public class CarrierService {
    /** The id a cart update names the chosen service by. */
    public String carrierServiceSystemId;

    public String carrierDisplayName;

    public String service_type;

    /** The earliest and latest promised delivery dates, as the backend writes dates. */
    public String promisedDeliveryDateFrom;

    public String promisedDeliveryDateTo;

    /** The cart's totals with this service. */
    public CartTotal cart_total;
}
