/*
 * Fills the box card for a failed shipment by drawing the shared banner with the shipping-issue
 * strings and then revealing the two buttons the user can act with.
 */
package market;

import android.view.View;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.MarketSectionActivity;

import app.dalrorel.AdapterHost;

/**
 * The subscription's card when its box could not be shipped to the address: asks for another.
 */
public final class ShippingIssueBinder extends WineClubBoxBinder {

    public ShippingIssueBinder(AdapterHost appContext, MarketSectionActivity activity, WineClub wineClub, WineClubSubscriptionInfo subscriptionInfo, MarketSectionActivity subscriptionListener) {
        super(appContext, activity, wineClub, subscriptionInfo, subscriptionListener);
    }

    @Override
    public void bindContent(BoxViewHolder holder) {
        bindBanner(holder, com.soltator.marketsection.R.string.wine_club_shipping_issue_title, com.soltator.marketsection.R.color.grapevine_bold, android.R.color.white, com.soltator.marketsection.R.string.wine_club_shipping_issue_message);
        // Only these two buttons are touched here, and only set to VISIBLE; nothing in this binder
        // hides them again.
        holder.editDeliveryButton.setVisibility(View.VISIBLE);
        holder.contactButton.setVisibility(View.VISIBLE);
    }
}
