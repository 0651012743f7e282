package com.soltator.restmanager.vivinomodels;

/**
 * A piece of editorial content as the backend sends it.
 */
public class ContentWidget {
    public String imageUrl;
    /** Whether the widget is meant for wine pages with prices, without, or all. */
    public WineBuyableWinePage wineBuyAble;

    public enum WineBuyableWinePage {
        buyable, non_buyable, All
    }

    /** The kind of campaign a widget belongs to. */
    public enum CampaignType {
    }
}
