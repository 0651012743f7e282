/*
 * Handles the address-format response that opens the wine club management screen. On a non-null
 * body it logs an analytics event, builds a SubscriptionPresenter, stores it on the activity and
 * sets it as the recycler view's adapter. If the previous box has a purchase order id, it then
 * fetches that order to refill the presenter's ready section and header, and, when that box is
 * shipped, separately fetches the order's shipments. The loading dialog is hidden on both success
 * and failure.
 */
package com.soltator.marketsection.activities;

import android.text.TextUtils;
import android.util.Log;

import app.callbacks.ShipmentsCallback;
import app.market.SubscriptionPresenter;
import app.support.ImageUrlHelper;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.MixedCaseBottlesView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import analytics.Analytics;
import app.support.AppUtils;

import market.MixedCaseEditor;
import market.MixedCaseSelectionController;

import java.util.ArrayList;

public final class WineClubSubscriptionCallback implements Callback<AddressFormat> {
    public final MarketSectionActivity.ManagementRequestHolder parent;
    public final WineClub club;
    public final WineClubSubscriptionInfo subscriptionInfo;

    public WineClubSubscriptionCallback(MarketSectionActivity.ManagementRequestHolder parent, WineClub club, WineClubSubscriptionInfo info) {
        this.parent = parent;
        this.club = club;
        this.subscriptionInfo = info;
    }

    @Override
    public final void onResponse(Call<AddressFormat> call, final Response<AddressFormat> response) {
        // Hidden before the body is checked, so a null body still dismisses the dialog while
        // nothing else changes on screen.
        parent.outer.loadingDialog.hide();

        AddressFormat addressFormat = response.body();
        if (addressFormat != null) {
            // Each status value becomes null when its box or status is missing, so the event is
            // still sent for a subscription without a previous or next box.
            Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW,
                    "Club ID", club.id,
                    "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null,
                    "Previous box status", subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                    "Next box status", subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null,
                    "Type", "Subscription management");

            // Stored on the activity rather than held locally because the nested order callback
            // below reads it back from there when the request completes.
            parent.outer.subscriptionPresenter = new SubscriptionPresenter(
                    parent.outer,
                    addressFormat,
                    club,
                    subscriptionInfo,
                    parent.outer);


            parent.outer.recyclerView.setAdapter(parent.outer.subscriptionPresenter);

            // Both follow-up requests depend on this check; they run asynchronously and
            // independently, so neither waits for the other.
            if (subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.purchaseOrderId != null) {
                // Fill the ready section and the header with the previous box's order
                parent.outer.apiService.getPurchaseOrder(subscriptionInfo.boxPrevious.purchaseOrderId).enqueue(new Callback<PurchaseOrder>() {
                    @Override
                    public void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> response) {
                        // Unsuccessful responses are ignored, leaving both sections as the
                        // presenter built them.
                        if (response.isSuccessful()) {
                            com.soltator.jsonModels.PurchaseOrder purchaseOrder = response.body();
                            // Each vintage goes through ImageUrlHelper.saveVintage before either
                            // section is rebuilt from the same items.
                            for (PurchaseItem item : purchaseOrder.items) {
                                ImageUrlHelper.saveVintage(item.vintage, false);
                            }
                            SubscriptionPresenter presenter = parent.outer.subscriptionPresenter;
                            MixedCaseEditor readySection = presenter.readySection;
                            // The ready section may be absent and is skipped when null, whereas
                            // the header below is used without a null check.
                            if (readySection != null) {
                                // The list is replaced rather than appended to, so a second
                                // response does not duplicate bottles.
                                readySection.mixedCase.contents = new ArrayList<>();
                                for (PurchaseItem item : purchaseOrder.items) {
                                    MixedContent mixedContent = new MixedContent();
                                    mixedContent.item = new MixedCaseItem();
                                    mixedContent.item.vintage = item.vintage;
                                    mixedContent.item.price = new PriceAvailabilityResponse.Price();
                                    mixedContent.item.price.amount = item.unit_price.floatValue();
                                    mixedContent.item.price.currency = purchaseOrder.currency_code;
                                    mixedContent.quantity = purchaseOrder.items.get(0).bottleCount;
                                    readySection.mixedCase.contents.add(mixedContent);
                                }
                                // Only a unit total of exactly 12 selects TWELVE; any other total,
                                // such as 6 or 9, selects SIX.
                                readySection.bottleQuantity = purchaseOrder.items_units_sum == 12 ? MixedCaseBottlesView.BottleQuantity.TWELVE : MixedCaseBottlesView.BottleQuantity.SIX;
                                readySection.enabled = true;
                                readySection.refresh();
                            }
                            MixedCaseSelectionController header = presenter.header;
                            // Rebuilt from the same order items in the same way as the ready
                            // section, so both show identical contents.
                            header.mixedCase.contents = new ArrayList<>();
                            for (PurchaseItem item : purchaseOrder.items) {
                                MixedContent mixedContent = new MixedContent();
                                mixedContent.item = new MixedCaseItem();
                                mixedContent.item.vintage = item.vintage;
                                mixedContent.item.price = new PriceAvailabilityResponse.Price();
                                mixedContent.item.price.amount = item.unit_price.floatValue();
                                mixedContent.item.price.currency = purchaseOrder.currency_code;
                                mixedContent.quantity = purchaseOrder.items.get(0).bottleCount;
                                header.mixedCase.contents.add(mixedContent);
                            }
                            header.bottleQuantity = purchaseOrder.items_units_sum == 12 ? MixedCaseBottlesView.BottleQuantity.TWELVE : MixedCaseBottlesView.BottleQuantity.SIX;
                            // The status is read from the header's own subscriptionInfo; for
                            // statuses other than delivered or shipped, the header's contents and
                            // quantity are updated but it is neither enabled nor refreshed.
                            if (BoxStatus.DELIVERED.equals(header.subscriptionInfo.boxPrevious.status) || BoxStatus.SHIPPED.equals(header.subscriptionInfo.boxPrevious.status)) {
                                header.enabled = true;
                                header.refresh();
                                header.purchaseOrderId = purchaseOrder.id;
                            }
                        }
                    }

                    // Network failures are silent here; the dialog was already hidden and the
                    // presenter keeps its initial state.
                    @Override
                    public void onFailure(Call<PurchaseOrder> call, Throwable t) {

                    }
                });

                // Shipments load only for a shipped previous box with a non-empty order id, and
                // when AppUtils.isNetworkConnected also returns true.
                if (BoxStatus.SHIPPED.equals(subscriptionInfo.boxPrevious.status)) {
                    MarketSectionActivity activity = parent.outer;
                    String shippedOrderId = subscriptionInfo.boxPrevious.purchaseOrderId;
                    if (!TextUtils.isEmpty(shippedOrderId) && AppUtils.isNetworkConnected()) {
                        // ShipmentsCallback receives the activity, so shipment results are applied
                        // to it independently of when the order response arrives.
                        activity.apiService.getPurchaseOrderShipments(shippedOrderId).enqueue(new ShipmentsCallback(activity));
                    }
                }
            }

        }
    }

    @Override
    public final void onFailure(Call<AddressFormat> call, Throwable t) {
        // Hidden on failure as well, so the dialog never stays open; no adapter is set, and the
        // screen keeps whatever it showed before.
        parent.outer.loadingDialog.hide();

        Log.e("WineClubSubscriptionManagementActivity", "onError get address format");
    }
}
