package com.soltator.restmanager.vivinomodels;

/**
 * A merchant as the backend sends it.
 */
public class MerchantBackend {
    public long id;

    public String name;

    /** Country code of the merchant. */
    public String country;

    /** The merchant's logo. */
    public WineImageBackend image;

    /** A hidden merchant has no page to open. */
    public boolean hidden;

    /** How the merchant ships: delivery instructions and ice packs. */
    public ShippingOptionsBackend shipping_options;

    /** The merchant's terms of service page. */
    public String tos_url;

    /** The merchant's legal notice (impressum). */
    public String impressum_url;

    /** Where the merchant stands with the marketplace; 3 is a merchant that sells through it. */
    public int status;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }
}
