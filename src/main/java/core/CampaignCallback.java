package core;

import com.soltator.restmanager.vivinomodels.ContentWidget;

/**
 * Told by the wine page's view model which campaign widget to show.
 */
public interface CampaignCallback {
    void onCampaign(ContentWidget.CampaignType campaignType, ContentWidget contentWidget);
}
