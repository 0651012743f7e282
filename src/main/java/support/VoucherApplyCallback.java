package support;

import android.widget.PopupWindow;

import com.soltator.models.VoucherCode;

import analytics.Analytics;

/**
 * Hears the voucher reminder close; a reminder closed without applying its code is tracked as
 * dismissed.
 */
public final class VoucherApplyCallback implements PopupWindow.OnDismissListener {
    public final CouponSplitter couponSplitter;
    public final VoucherCode code;

    public VoucherApplyCallback(CouponSplitter couponSplitter, VoucherCode code) {
        this.couponSplitter = couponSplitter;
        this.code = code;
    }

    @Override
    public void onDismiss() {
        couponSplitter.reminderPopup = null;
        if (!couponSplitter.isApplied(code.voucherCode)) {
            couponSplitter.track(Analytics.AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_ACTION, code, "Dismiss");
        }
    }
}
