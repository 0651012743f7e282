package com.soltator.restmanager.vivinomodels;

import android.content.SharedPreferences;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.util.ArrayList;
import java.util.Map;

import app.support.Analysis;
import app.support.MarkdownRenderer;

/**
 * A piece of editorial content as the backend sends it.
 */
public class ContentWidget {
    public String imageUrl;
    /** Whether the widget is meant for wine pages with prices, without, or all. */
    public WineBuyableWinePage wineBuyAble;
    /** The CMS content's id, slug, campaign name and campaign type. */
    public Long id;
    public String slug;
    public String name;
    public String campaignType;
    /** The content's Markdown text, with its [CUSTOMVIEW]({...}) items. */
    public String content;
    /**
     * The tweak values the user must have for the widget to show (tweak key to value); null or
     * empty means every user.
     */
    public Map<String, String> conditions;

    /**
     * Whether every condition holds for the user's tweaks. preferences is not read.
     */
    public boolean conditionCheck(Analysis analysis, SharedPreferences preferences) {
        if (conditions == null || conditions.isEmpty()) {
            return true;
        }
        if (analysis == null) {
            return false;
        }
        for (Map.Entry<String, String> condition : conditions.entrySet()) {
            if (!java.util.Objects.equals(condition.getValue(), analysis.getString(condition.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the campaign's CMS fields and its items (the content's text and custom views) from this
     * widget; the campaign's config stays.
     */
    public void setItems(MerchandizingCampaign campaign) {
        campaign.cmsContentId = id;
        campaign.cmsSlug = slug;
        campaign.cmsCampaignName = name;
        campaign.cmsCampaignType = campaignType;
        campaign.items = content != null ? MarkdownRenderer.parseCustomViews(content, campaign) : new ArrayList<>();
    }

    /** A campaign showing this widget's content, with no feed placement; its id is the content's. */
    public MerchandizingCampaign mapContentWidgetToMerchandizingCampaign() {
        MerchandizingCampaign campaign = new MerchandizingCampaign();
        campaign.config = new MerchandizingConfig();
        campaign.config.campaignId = String.valueOf(id);
        setItems(campaign);
        return campaign;
    }

    public enum WineBuyableWinePage {
        buyable, non_buyable, All
    }

    /** The kind of campaign a widget belongs to. */
    public enum CampaignType {
    }
}
