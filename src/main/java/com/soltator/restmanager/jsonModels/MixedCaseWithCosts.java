package com.soltator.restmanager.jsonModels;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * A previewed mixed case together with what it costs: welcome discount, shipping, tax and total,
 * all in currencyCode.
 */
public class MixedCaseWithCosts extends MixedCase {
    public Currency currencyCode;

    public BigDecimal discount;

    public BigDecimal shippingCost;

    public BigDecimal taxTotal;

    public boolean includesTax;

    public boolean taxEstimated;

    public BigDecimal totalPrice;

    /** Whether the tax is an estimate (it depends on the final address). */
    public boolean isTaxEstimate() {
        return taxEstimated;
    }
}
