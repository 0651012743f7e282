package market;

import android.view.View;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.MarketSectionActivity;

import app.dalrorel.AdapterHost;

/**
 * The card of a previous box whose selection could not be made: the user is asked to contact us
 * or to see the new selection.
 */
public final class PreviewErrorBinder extends WineClubBoxBinder {

    public PreviewErrorBinder(AdapterHost appContext, MarketSectionActivity activity, WineClub wineClub, WineClubSubscriptionInfo subscriptionInfo, MarketSectionActivity subscriptionListener) {
        super(appContext, activity, wineClub, subscriptionInfo, subscriptionListener);
    }

    @Override
    public void bindContent(BoxViewHolder holder) {
        bindBanner(holder, com.soltator.marketsection.R.string.wine_club_preview_error_title, com.soltator.marketsection.R.color.grapevine_bold, android.R.color.white, com.soltator.marketsection.R.string.wine_club_preview_error_message);
        holder.contactButton.setVisibility(View.VISIBLE);
        holder.seeNewSelectionButton.setVisibility(View.VISIBLE);
    }
}
