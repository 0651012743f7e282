package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.ArrayList;

/**
 * A merchant with the prices at which it sells a wine through checkout.
 */
public class MerchantWithCheckoutPrices {
    public MerchantBackend merchant;
    public ArrayList<CheckoutPriceBackend> prices;
}
