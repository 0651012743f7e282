/*
 * Lets a subscriber review and confirm a changed selection for an existing wine club subscription.
 * It is a variant of WineClubPreviewBaseActivity that supplies titles, texts, tracking events and
 * behaviour through overrides. The launching intent must carry the club id, the subscription info,
 * the chosen option index and a postal code under "pref_key_state"; otherwise isInvalidIntent
 * returns true. onCreate hides the price row, passes the postal code to the view model and logs a
 * show event. submitChange turns the loaded mixed case into price ids with quantities and sends
 * them as a subscription update.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.soltator.jsonModels.BoxPreview;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.jsonModels.WineClubItem;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedContent;

import analytics.Analytics.AnalyticsEvent;

import app.binders.ClickDispatcher;

import app.callbacks.WineClubManagementCallback;

import java.util.ArrayList;

import api.CountryCodeHelper;

import app.support.CartErrorNotifier;

public class WineClubManagementPreviewActivity extends WineClubPreviewBaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Read from the intent in onCreate; both tracking calls use it, and submitChange takes the
     * subscription id from it.
     */
    public WineClubSubscriptionInfo subscriptionInfo;

    @Override
    public final int getNewSelectionTitleRes() {
        return R.string.wine_club_your_new_selection;
    }

    @Override
    public final String getFailureMessage() {
        return getString(R.string.wine_club_preview_management_failure);
    }

    @Override
    public final int getConfirmTextResId() {
        return R.string.confirm_change;
    }

    @Override
    public final int getSelectedOptionIndex(Bundle savedInstanceState) {
        // The saved state is ignored, so the index always comes from the intent, with 0 when the
        // extra is absent.
        return getIntent().getIntExtra("selected_wine_club_option_index", DEFAULT_VALUE);
    }

    @Override
    public final boolean isInvalidIntent() {
        // All four extras are required; missing any one of them makes the intent invalid.
        return getIntent() == null ||
                !getIntent().hasExtra("wine_club_id") ||
                !getIntent().hasExtra("wine_club_subscription_info") ||
                !getIntent().hasExtra("selected_wine_club_option_index") ||
                !getIntent().hasExtra("pref_key_state");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The row stays hidden until showPrice makes it visible again.
        binding.priceRow.setVisibility(View.GONE);

        // When the inherited view model is null, the screen closes before it reads the
        // subscription info.
        if (viewModel == null) {
            supportFinishAfterTransition();
            return;
        }
        viewModel.updatePostalCode(getIntent().getStringExtra("pref_key_state"), false);

        // The cast relies on the extra holding a WineClubSubscriptionInfo; isInvalidIntent checks
        // only that the extra is present.
        subscriptionInfo = (WineClubSubscriptionInfo) getIntent().getSerializableExtra("wine_club_subscription_info");

        // Each box status is null-checked at two levels, so a missing previous or next box is
        // logged as null.
        tracker.track(AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW,
                "Club ID", clubId,
                "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null,
                "Previous box status", subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                "Next box status", subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null,
                "Type", "Subscription management",
                "Page", "Preview");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean isFooterEnabled() {
        return false;
    }

    /**
     * Left empty: nothing extra happens on this screen once the preview loads.
     */
    @Override
    public final void onPreviewLoaded() {

    }

    @Override
    public final void showPrice() {
        binding.priceRow.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setupConfirmButton() {
        binding.confirmButton.setVisibility(View.VISIBLE);
        binding.confirmButton.setOnClickListener(new ClickDispatcher(this, 29));
    }

    @Override
    public final void submitChange() {
        // A request needs a mixed case with at least one content entry; otherwise an error message
        // is shown and nothing is sent.
        if (mixedCase != null && mixedCase.contents != null && !mixedCase.contents.isEmpty()) {
            binding.progressBar.getRoot().setVisibility(View.VISIBLE);
            BoxPreview boxPreview = new BoxPreview();
            boxPreview.merchantId = mixedCase.merchantId;
            ArrayList<WineClubItem> items = new ArrayList<>();
            for (MixedContent mixedContent : mixedCase.contents) {
                // Entries without an item or price are skipped, so three contents with one price
                // missing send two items.
                if (mixedContent != null && mixedContent.item != null && mixedContent.item.price != null) {
                    items.add(new WineClubItem(mixedContent.item.price.id, mixedContent.quantity));
                }
            }
            boxPreview.items = items;

            WineClubBody wineClubBody = new WineClubBody(boxPreview);

            // The update is addressed by the inherited club's id and the subscription id, and
            // WineClubManagementCallback handles the response.
            CountryCodeHelper.getRestInterface().updateWineClubSubscription(club.id, subscriptionInfo.id, wineClubBody).enqueue(new WineClubManagementCallback(this));
        } else {
            CartErrorNotifier.show(this, R.string.something_went_wrong_please_try_again_later);
        }


        // The action is tracked on both branches, including when the error message was shown and
        // no request went out.
        tracker.track(AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION,
                "Club ID", clubId,
                "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null,
                "Previous box status", subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                "Next box status", subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null,
                "Type", "Subscription management",
                "Page", "Preview",
                "Action", "Confirm change");
    }

    @Override
    public final AnalyticsEvent getShowTrackingEvent() {
        return AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW;
    }

    @Override
    public final AnalyticsEvent getActionTrackingEvent() {
        return AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
    }

    @Override
    public final void clearPreviewState() {

    }
}
