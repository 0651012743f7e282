package com.soltator.restmanager.jsonModels;

import com.soltator.models.ChapterContentItemBase;

import java.util.List;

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
    /** The CMS content's items, its text and custom views in order, once loaded. */
    public List<ChapterContentItemBase> items;
}
