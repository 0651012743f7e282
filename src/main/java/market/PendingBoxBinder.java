/*
 * Fills the shared box card for a box that is still being put together. It shows the pending
 * banner and the go-to-orders button and reads no box data.
 */
package market;

import android.view.View;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.MarketSectionActivity;

import app.dalrorel.AdapterHost;

/**
 * The card of the previous box while it is being put together, with a way to the orders.
 */
public final class PendingBoxBinder extends WineClubBoxBinder {

    public PendingBoxBinder(AdapterHost appContext, MarketSectionActivity activity, WineClub wineClub, WineClubSubscriptionInfo subscriptionInfo, MarketSectionActivity subscriptionListener) {
        super(appContext, activity, wineClub, subscriptionInfo, subscriptionListener);
    }

    @Override
    public void bindContent(BoxViewHolder holder) {
        // Passes the title, two color resources and the message in the order bindBanner takes
        // them.
        bindBanner(holder, com.soltator.marketsection.R.string.wine_club_pending_box_title, com.soltator.marketsection.R.color.grapevine_bright, com.soltator.marketsection.R.color.grapevine_bold, com.soltator.marketsection.R.string.wine_club_pending_box_message);
        // Only the visibility is set here, and this binder attaches no listener to the button.
        holder.goToOrdersButton.setVisibility(View.VISIBLE);
    }
}
