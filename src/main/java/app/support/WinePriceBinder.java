package app.support;

import com.soltator.databasemanager.othermodels.CheckoutPrice;

/**
 * Binds the price a wine is offered at.
 */
public final class WinePriceBinder {
    /** One offer of a wine: the price it is sold at. */
    public static final class Offer {
        public CheckoutPrice price;
    }

    private WinePriceBinder() {
    }
}
