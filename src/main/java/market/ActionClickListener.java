/*
 * Routes one click to one of eleven behaviours, chosen by an integer action code fixed at
 * construction, and casts target to whatever type that code expects. Codes 0 to 9 each have a
 * case. Every other value, negative ones included, takes the default branch, which treats target
 * as an AdventureItemsBinder. The caller must pair each code with the matching target type: a
 * mismatched target fails with ClassCastException on click, not when the listener is built.
 * WineClubBoxBinder, for example, attaches code 2 to its unskip button.
 */
package market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import adventurelist.AdventureItemsBinder;

import analytics.Analytics;

import app.callbacks.VoidCallbackCopy;
import app.support.AppUtils;

import cart.CartFooterBinder;

import clubs.WineClubNavigation;

import com.soltator.CoreApplication;
import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.marketsection.activities.UpsellingActivity;
import com.soltator.marketsection.fragments.DalroRelQuestionnaireAlternativeStyleFragment;
import com.soltator.marketsection.fragments.DalroRelQuestionnaireCompleteFragment;
import com.soltator.marketsection.fragments.DalroRelQuestionnairePreferredStyleFragment;
import com.soltator.settings.SettingsFragment;

import java.io.Serializable;

import launchers.ScreenLauncher;

import rows.ActionRow;

import dalrorel.Frequency;
import dalrorel.WineStyle;

import app.support.CartErrorNotifier;
import app.support.FeedSource;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick and never changes after construction.
     */
    public final int action;

    /**
     * Its runtime type depends on action, and onClick casts it again on each click.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless case 2 finds a next box with a status, in which case it becomes that
        // status's tracking name in the analytics payload.
        String str = null;
        switch (this.action) {
            case 0:
                // Passes false as the last argument, while MultiClickListener's payment-option
                // case calls the same method with true.
                DeliveryOptionsBinder binder = (DeliveryOptionsBinder) this.target;
                WineClubNavigation.openSubscription(binder.activity, binder.subscriptionInfo, false);
                return;
            case 1:
                ((MixedCaseEditor) this.target).presenter.handleBoxAction();
                return;
            case 2:
                // The cast holds because WineClubBoxBinder's constructor only accepts a
                // MarketSectionActivity as presenter. Subscription data is then read from that
                // activity, not from the binder's own subscriptionInfo.
                MarketSectionActivity activity = (MarketSectionActivity) ((WineClubBoxBinder) this.target).presenter;
                // An offline device and a null boxNext both skip the request and fall through to
                // the no-connection message below. The null check also guards boxNext.id in the
                // unSkipBox call.
                if (AppUtils.isNetworkConnected() && activity.subscriptionInfo.boxNext != null) {
                    Analytics a = Analytics.getInstance();
                    Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
                    // Twelve entries as six key and value pairs. Each status value becomes null
                    // when its box or status is missing, so a subscription with no previous box
                    // sends null for that key.
                    Serializable[] serializableArr = new Serializable[12];
                    serializableArr[0] = "Club ID";
                    serializableArr[1] = activity.wineClub.id;
                    serializableArr[2] = "Subscription status";
                    SubscriptionStatus subscriptionStatus = activity.subscriptionInfo.status;
                    serializableArr[3] = subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null;
                    serializableArr[4] = "Previous box status";
                    WineClubBox wineClubBox = activity.subscriptionInfo.boxPrevious;
                    serializableArr[5] = (wineClubBox == null || wineClubBox.status == null) ? null : wineClubBox.status.getTrackingName();
                    serializableArr[6] = "Next box status";
                    WineClubBox wineClubBox2 = activity.subscriptionInfo.boxNext;
                    if (!(wineClubBox2 == null || wineClubBox2.status == null)) {
                        str = wineClubBox2.status.getTrackingName();
                    }
                    serializableArr[7] = str;
                    serializableArr[8] = "Type";
                    serializableArr[9] = "Subscription management";
                    serializableArr[10] = "Action";
                    serializableArr[11] = "Revoke skipping";
                    a.track(analyticsEvent, serializableArr);
                    // The loading dialog is shown before the request is queued, and the callback
                    // is handed the activity.
                    activity.loadingDialog.show();
                    activity.apiService.unSkipBox(activity.subscriptionInfo.boxNext.id).enqueue(new VoidCallbackCopy(activity));
                    return;
                }
                CartErrorNotifier.show(activity, com.soltator.marketsection.R.string.no_internet_connection);
                return;
            case 3:
                CartFooterBinder cartBinder = (CartFooterBinder) this.target;
                Serializable[] serializableArr2 = {"Cart ID", cartBinder.cart.id};
                Analytics a2 = Analytics.getInstance();
                Analytics.AnalyticsEvent cartEvent = Analytics.AnalyticsEvent.CART_BUTTON_CONTINUE_SHOPPING_SINGLE_CART;
                // Continue-shopping from an UpsellingActivity is tracked under the upsell event,
                // and any other host keeps the single-cart event.
                if (cartBinder.activity instanceof UpsellingActivity) {
                    cartEvent = Analytics.AnalyticsEvent.CART_BUTTON_CONTINUE_SHOPPING_UPSELL;
                }
                a2.track(cartEvent, serializableArr2);
                Intent intent = new Intent();
                // The explore results screen is addressed by class name inside this app's package
                // and receives the cart's merchant_id under the key merchant_id.
                intent.setClassName(CoreApplication.instance.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                intent.putExtra("merchant_id", cartBinder.cart.merchant_id);
                cartBinder.activity.startActivity(intent);
                return;
            case 4:
                DalroRelQuestionnaireAlternativeStyleFragment dalroRelQuestionnaireAlternativeStyleFragment = (DalroRelQuestionnaireAlternativeStyleFragment) this.target;
                // The clicked view is passed along with the fixed SOMETIMES frequency.
                // MultiClickListener calls the same method with OFTEN.
                dalroRelQuestionnaireAlternativeStyleFragment.onFrequencyClicked(view, Frequency.SOMETIMES);
                return;
            case 5:
                ((DalroRelQuestionnaireCompleteFragment) this.target).callback.onContinue();
                return;
            case 6:
                DalroRelQuestionnairePreferredStyleFragment dalroRelQuestionnairePreferredStyleFragment = (DalroRelQuestionnairePreferredStyleFragment) this.target;
                dalroRelQuestionnairePreferredStyleFragment.onStyleClicked(view, WineStyle.FORTIFIED);
                return;
            case 7:
                // Here target must be a View whose context is an Activity, or the cast fails.
                ScreenLauncher.open((Activity) ((View) this.target).getContext(), null);
                return;
            case 8:
                Fragment settingsFragment = (SettingsFragment) this.target;
                Intent intent2 = new Intent(settingsFragment.getActivity(), CapturePostPhotoActivity.class);
                intent2.putExtra("FROM_SCREEN", FeedSource.SETTINGS);
                // The values 3.0 and 1.0 request a 3:1 crop. Request code 9009 returns to this
                // fragment's onActivityResult because the fragment, not its activity, starts the
                // capture screen.
                intent2.putExtra("CROP_ASPECT_RATIO_X", 3.0f);
                intent2.putExtra("CROP_ASPECT_RATIO_Y", 1.0f);
                settingsFragment.startActivityForResult(intent2, 9009);
                return;
            case 9:
                ((ActionRow) this.target).callback.onAction();
                return;
            default:
                ((AdventureItemsBinder) this.target).itemClickListener.onItemClicked(Adventure.ItemType.FOOTER_CHALLENGE_INFO);
                return;
        }
    }
}
