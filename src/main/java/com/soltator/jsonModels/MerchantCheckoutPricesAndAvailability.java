package com.soltator.jsonModels;

import java.util.List;

/**
 * The merchants that sell a wine through checkout, each with its prices.
 */
public class MerchantCheckoutPricesAndAvailability {
    public List<MerchantWithCheckoutPrices> merchants_with_prices;
}
