package com.soltator.models;

/**
 * A voucher code a campaign offers: the code, the texts shown before and after it is applied,
 * and the campaign it came from (for tracking).
 */
public class VoucherCode extends ChapterContentItemBase {
    public String voucherCode;
    /** Shown on the card while the code is not applied. */
    public String bodyApply;
    /** Shown on the card once the code is applied. */
    public String bodySuccess;
    /** Shown in the checkout reminder. */
    public String bodyCheckoutApply;
    public String ctaCopy;

    public Long cmsContentId;
    public String cmsSlug;
    public String cmsCampaignName;
    public String cmsCampaignType;

    public String getBodyCheckoutApply() {
        return bodyCheckoutApply;
    }

    public String getCheckoutCtaCopy() {
        return ctaCopy;
    }

    /** Records the campaign this code was shown in. */
    public void setTrackingParams(Long contentId, String slug, String campaignName, String campaignType) {
        this.cmsContentId = contentId;
        this.cmsSlug = slug;
        this.cmsCampaignName = campaignName;
        this.cmsCampaignType = campaignType;
    }
}
