package support;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.soltator.models.VoucherCode;

import analytics.Analytics;
import app.support.Analysis;

/**
 * The user's campaign voucher code: the code last shown to the user, whether it was applied, and
 * the checkout reminder of it, which the experiment's variant gets once per code.
 */
public final class CouponSplitter {
    public final Analysis analysis;
    public final SharedPreferences preferences;
    /** The reminder while it is scheduled or shown. */
    public VoucherReminderPopup reminderPopup;

    public CouponSplitter(Analysis analysis, SharedPreferences preferences) {
        this.analysis = analysis;
        this.preferences = preferences;
    }

    /** Whether the user is in the experiment's variant that reminds of the code at checkout. */
    public boolean isInVariant() {
        return "on".equals(analysis.getString("voucher_code_checkout_reminder"));
    }

    /** The code last shown to the user, unless it was applied or already reminded of; else null. */
    public VoucherCode getVoucherCode() {
        VoucherCode code = new Gson().fromJson(preferences.getString("VOUCHER_CODE", null), VoucherCode.class);
        if (code == null || isApplied(code.voucherCode) || code.voucherCode.equals(preferences.getString("VOUCHER_CODE_REMINDED", null))) {
            return null;
        }
        return code;
    }

    /** The current code is not reminded of again. */
    public void dismissReminder() {
        VoucherCode code = getVoucherCode();
        if (code != null) {
            preferences.edit().putString("VOUCHER_CODE_REMINDED", code.voucherCode).apply();
        }
    }

    /** The user took the code (from its card, or from the checkout reminder): it is the applied one now. */
    public void onVoucherClicked(VoucherCode code, boolean fromReminder) {
        preferences.edit().putString("VOUCHER_CODE_APPLIED", code.voucherCode).apply();
    }

    public boolean isApplied(String voucherCode) {
        return voucherCode != null && voucherCode.equals(preferences.getString("VOUCHER_CODE_APPLIED", null));
    }

    /**
     * Tracks the event with the code and its campaign; action names what the user did, if anything.
     * A code shown to the user becomes the current one.
     */
    public void track(Analytics.AnalyticsEvent event, VoucherCode code, String action) {
        if (event == Analytics.AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_SHOW) {
            preferences.edit().putString("VOUCHER_CODE", new Gson().toJson(code)).apply();
        }
        Analytics.getInstance().track(event, "Voucher code", code.voucherCode, "Content id", code.cmsContentId, "Slug", code.cmsSlug,
                "Campaign name", code.cmsCampaignName, "Campaign type", code.cmsCampaignType, "Action", action);
    }
}
