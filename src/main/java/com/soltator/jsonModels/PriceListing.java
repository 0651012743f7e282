/*
 * Serializable price listing with an id, a merchant and a price; the merchant and price getters
 * create an empty object on first access when the field is null and keep it, so those getters
 * never return null.
 */
package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.io.Serializable;

public class PriceListing implements Serializable {
    private static final long serialVersionUID = 3886228169386451991L;
    private String id;
    private MerchantBackend merchant;
    private PriceSpecial price;

    public String getId() {
        return id;
    }

    public MerchantBackend getMerchant() {
        if (merchant == null) {
            merchant = new MerchantBackend();
        }
        return merchant;
    }

    public PriceSpecial getPrice() {
        if (price == null) {
            price = new PriceSpecial();
        }
        return price;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a merchant or price never fetched through its getter
        // prints as null.
        return "PriceListing [id=" + id + ", merchant=" + merchant + ", price=" + price + "]";
    }
}
