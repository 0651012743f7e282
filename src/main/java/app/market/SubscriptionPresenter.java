/*
 * Builds the sections of a wine-club subscription screen from the subscription's state. A header
 * comes first, then issue, previous-box and next-box sections as the state calls for, and the
 * delivery options last. setSubscription later pushes a new subscription into the header, the
 * next-box section if one exists, and the address section. It never adds or removes sections, so
 * the layout stays as chosen at construction.
 */
package app.market;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;

import market.DeliveryOptionsBinder;
import market.MixedCaseEditor;
import market.NextBoxBinder;
import market.PaymentIssueBinder;
import market.PendingBoxBinder;
import market.PreviewErrorBinder;
import market.ShippingIssueBinder;
import market.MixedCaseSelectionController;

import app.dalrorel.AdapterHost;

import com.soltator.marketsection.activities.MarketSectionActivity;

public final class SubscriptionPresenter extends AdapterHost {
    public final MixedCaseSelectionController header;
    public NextBoxBinder nextBoxSection;
    public PendingBoxBinder pendingSection;
    public final DeliveryOptionsBinder addressSection;

    public interface SubscriptionListener {
    }

    public MixedCaseEditor readySection;

    /**
     * club and subscription are dereferenced directly, so both must be non-null.
     */
    public SubscriptionPresenter(MarketSectionActivity activity, AddressFormat addressFormat, WineClub club, WineClubSubscriptionInfo subscription, MarketSectionActivity callbacks) {
        header = new MixedCaseSelectionController(this, activity, callbacks);
        header.clubId = club.id;
        header.subscriptionInfo = subscription;
        addSection(header);

        // A payment or shipping issue replaces the previous-box and next-box sections entirely;
        // for example, ISSUE_PAYMENT with boxNext set still shows only the header, the payment
        // issue and the delivery options.
        if (SubscriptionStatus.ISSUE_PAYMENT.equals(subscription.status)) {
            addSection(new PaymentIssueBinder(this, activity, club, subscription, callbacks));
        } else if (SubscriptionStatus.ISSUE_SHIPPING.equals(subscription.status)) {
            addSection(new ShippingIssueBinder(this, activity, club, subscription, callbacks));
        } else {
            if (subscription.boxPrevious != null) {
                if (BoxStatus.PREVIEW_ERROR.equals(subscription.boxPrevious.status)) {
                    addSection(new PreviewErrorBinder(this, activity, club, subscription, callbacks));
                } else if (BoxStatus.READY.equals(subscription.boxPrevious.status) && subscription.boxPrevious.purchaseOrderId != null && subscription.boxPrevious.fromPreview) {
                    addSection(readySection = new MixedCaseEditor(this, callbacks));
                } else if (!BoxStatus.DELIVERED.equals(subscription.boxPrevious.status) && !BoxStatus.SHIPPED.equals(subscription.boxPrevious.status)) {
                    addSection(pendingSection = new PendingBoxBinder(this, activity, club, subscription, callbacks));
                }
            }

            if (subscription.boxNext != null) {
                addSection(nextBoxSection = new NextBoxBinder(this, activity, club, subscription, callbacks));
            }
        }

        addressSection = new DeliveryOptionsBinder(this, activity, addressFormat, club, subscription, callbacks);

        addSection(addressSection);
    }

    public void setSubscription(WineClubSubscriptionInfo subscription) {
        if (nextBoxSection != null) {
            nextBoxSection.subscriptionInfo = subscription;
            nextBoxSection.refresh();
        }

        header.subscriptionInfo = subscription;
        addressSection.subscriptionInfo = subscription;
        addressSection.refresh();
    }
}
