package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.Coupon;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;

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

    public MerchantBackend merchant;

    public Currency currency;

    public BigDecimal total_amount;

    public BigDecimal shipping_amount;

    /** The delivery services offered for the cart. */
    public ArrayList<CarrierService> carrier_service_details;

    public boolean hasFedexOption;

    /** Set for a cart that Plus benefits do not apply to. */
    public boolean plus_excluded;

    public boolean hasAtLeastOneFedexCarrierOption() {
        if (carrier_service_details != null) {
            for (CarrierService service : carrier_service_details) {
                if (service.carrierDisplayName != null && service.carrierDisplayName.toLowerCase().contains("fedex")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the merchant needs delivery instructions for this cart (support 2). */
    public boolean isDeliveryInstructionsRequired() {
        return merchant != null && merchant.shipping_options != null && merchant.shipping_options.deliveryInstructions != null
                && Integer.valueOf(2).equals(merchant.shipping_options.deliveryInstructions.support);
    }

    /** The price id of the cart's first item that has one, or null. */
    public Long getPriceIdForFirstValidItem() {
        if (items != null) {
            for (CartItemBackend item : items) {
                if (item.price_id != null) {
                    return item.price_id;
                }
            }
        }
        return null;
    }
}
