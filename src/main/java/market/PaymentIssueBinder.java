/*
 * Fills the shared box card for a failed payment: it shows the payment-issue banner, an
 * edit-payment button and a contact button. The card's look does not depend on the box data, so no
 * field of subscriptionInfo is read.
 */
package market;

import android.view.View;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.MarketSectionActivity;

import app.dalrorel.AdapterHost;

/**
 * The subscription's card when its last payment failed: asks for new payment details.
 */
public final class PaymentIssueBinder extends WineClubBoxBinder {

    public PaymentIssueBinder(AdapterHost appContext, MarketSectionActivity activity, WineClub wineClub, WineClubSubscriptionInfo subscriptionInfo, MarketSectionActivity subscriptionListener) {
        super(appContext, activity, wineClub, subscriptionInfo, subscriptionListener);
    }

    @Override
    public void bindContent(BoxViewHolder holder) {
        // Passes the title, two color resources and the message in the order bindBanner takes
        // them.
        bindBanner(holder, com.soltator.marketsection.R.string.wine_club_payment_issue_title, com.soltator.marketsection.R.color.grapevine_bold, android.R.color.white, com.soltator.marketsection.R.string.wine_club_payment_issue_message);
        holder.editPaymentButton.setVisibility(View.VISIBLE);
        // A new listener, built with this binder and the number 1, is attached on every bind.
        holder.editPaymentButton.setOnClickListener(new MultiClickListener(this, 1));
        // Only the visibility is set here, and no listener is attached to the contact button.
        holder.contactButton.setVisibility(View.VISIBLE);
    }
}
