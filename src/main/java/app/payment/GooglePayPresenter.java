package app.payment;

import com.soltator.databasemanager.othermodels.Coupon;

import java.math.BigDecimal;

/**
 * A checkout paid with Google Pay: the checkout's id, the total the user was shown, the coupon
 * applied (null for none) and where the payment is confirmed.
 */
public class GooglePayPresenter extends CheckoutPresenter {
    public Long checkoutId;
    public BigDecimal seenTotal;
    public Coupon coupon;
    public String payConfirmUrl;
}
