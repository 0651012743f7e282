package app.checkout;

import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.math.BigDecimal;

import payment.PaymentOption;

/** A payment option paid for one cart: it is told the cart's amounts before paying starts. */
public abstract class PaymentFlow extends PaymentOption {
    public CartBackend cart;
    public BigDecimal totalAmount;
    public Coupon couponDiscount;
    /** Names the payment of this cart. */
    public String tag;
    public long cartId;

    public PaymentFlow(int titleRes) {
        super(titleRes);
    }

    public void updateAmounts(BigDecimal totalAmount, Coupon couponDiscount, String tag, long cartId) {
        this.totalAmount = totalAmount;
        this.couponDiscount = couponDiscount;
        this.tag = tag;
        this.cartId = cartId;
    }

    /** The tag naming the payment of a cart. */
    public static String cartTag(long cartId) {
        return "cart_" + cartId;
    }
}
