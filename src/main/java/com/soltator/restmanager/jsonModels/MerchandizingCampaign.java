package com.soltator.restmanager.jsonModels;

/**
 * A merchandising campaign shown in the market feed, placed by its config.
 */
public class MerchandizingCampaign {
    public MerchandizingConfig config;
    /** The CMS content this campaign shows, for tracking. */
    public Long cmsContentId;
    public String cmsSlug;
    public String cmsCampaignName;
    public String cmsCampaignType;
}
