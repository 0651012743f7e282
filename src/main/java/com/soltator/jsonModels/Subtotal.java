package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's subtotal for a picked quantity of a wine: the bottle count and bottle type it was
 * priced for, the price asked for, and the wine's other bottle sizes.
 */
public class Subtotal implements Serializable {
    private static final long serialVersionUID = 1L;

    public int bottleCount;
    public long bottleTypeId;
    public long requestedPriceId;
    public List<CheckoutPriceBackend> otherSizes = new ArrayList<>();
}
