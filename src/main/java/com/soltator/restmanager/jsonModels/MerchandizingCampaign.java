package com.soltator.restmanager.jsonModels;

/**
 * A merchandising campaign shown in the market feed, placed by its config.
 */
public class MerchandizingCampaign {
    public MerchandizingConfig config;
}
