/*
 * Dispatches clicks from many screens through one listener class, where the int type picks a
 * branch and target is the object that branch works on. Each instance holds only these two final
 * fields and shares no other state. On a click, onClick switches on type, casts target to the
 * class that branch expects and runs a short action on it. Actions include dismissing dialogs,
 * finishing or starting activities, tracking analytics events, posting an EventBus event and
 * showing dialog fragments. A caller must pair each type with a target of the matching class, or
 * the first click fails with a ClassCastException.
 */
package io;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import app.callbacks4.ChangeAccountCallback;
import analytics.Analytics;
import android.app.Activity;
import x30.SignInBinding;
import org.greenrobot.eventbus.EventBus;
import checkout.CartLauncher;
import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.SiSuActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.ChangeAccountDialogFragment;
import com.soltator.dialogfragments.CreateNewPasswordDialogFragment;
import login.CreateNewPasswordBinding;
import com.soltator.fragments.CensusDialogFragment;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.fragments.StoryCaptureCameraFragment;
import com.soltator.fragments.UserScanFragment;
import com.soltator.fragments.WineObjectTypeDetailsFragment;
import com.soltator.fragments.sisu.MagicLinkFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.fragments.takeover.SurveyFragment;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.MarketSectionFragment;
import com.soltator.marketsection.activities.BaseMixedCaseActivity;
import com.soltator.marketsection.activities.EditYourSelectionActivity;
import com.soltator.marketsection.activities.GrapeBrowserActivity;
import com.soltator.marketsection.activities.OrderHistoryActivity;
import com.soltator.marketsection.activities.RegionBrowserActivity;
import com.soltator.marketsection.activities.StyleBrowserActivity;
import com.soltator.marketsection.activities.DalroRelSearchSignalBaseActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.marketsection.fragments.WineClubMaximumPricePickerBottomSheetDialogFragment;
import app.callbacks.BaseMixedCaseSupportActivity;
import app.callbacks.CartsOverviewActivity;
import app.callbacks.WineDetailBaseActivity;
import events.OpenProfileEvent;
import app.friends.ProfileAdapter;
import app.friends.SearchAllFragment;
import holders.ItemClickHandler;
import holders.ItemHolder;
import app.market.ListItemClickHandler;
import app.market.ListItemFragment;
import app.market.PreferenceSection;
import app.market.ShippingAddressAdapter;
import payloads.ClickPayload;
import app.profile.UserProfilePresenter;
import app.ui2.CreateNewPasswordPrompt;
import app.ui2.PasswordCreatePrompt;
import kotlin.jvm.internal.Intrinsics;
import xo.FriendsStoriesFragmentRate;
import xo.FriendsStoriesFragmentRegister;
import app.signals.SearchSignalHolder;
import app.support.CountrySingleton;
import app.support.DateFormats;
import app.support.ExtraKeys;
import app.support.FragmentLauncher;
import app.support.ImageUrlUtils;
import app.support.PopupMenuHolder;
import market.DeliveryOptionsBinder;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Object the selected branch acts on. It is cast only inside onClick, so a wrong runtime class
     * is not caught when the listener is built and fails on the first click.
     */
    public final Object target;
    /**
     * Selects the branch in onClick: 0 to 28 each have their own case, and any other value,
     * negative ones included, falls to default, which expects a DeliveryOptionsBinder target.
     */
    public final int type;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view v is never read, so every button given the same target and type behaves
        // the same way.
        switch (this.type) {
            case 0:
                ChangeAccountDialogFragment this0 = (ChangeAccountDialogFragment) this.target;

                // checkNotNullParameter throws if target is null, so a null target fails here
                // rather than at a later field access.
                Intrinsics.checkNotNullParameter(this0, "this$0");
                // mCallback must be set before the click and must be a ChangeAccountCallback,
                // because it is cast to that class below to reach its activity.
                ChangeAccountDialogFragment.Callback callback = this0.mCallback;
                // The Kotlin helper always throws UninitializedPropertyAccessException, so the
                // throw after it is never reached and only closes this path.
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCallback");
                    throw null;
                }
                ((ChangeAccountCallback) callback).activity.onChangeAccount();
                // The dialog is dismissed only after the activity has handled the account change.
                this0.dismiss();
                return;
            case 1:
                CreateNewPasswordPrompt this02 = (CreateNewPasswordPrompt) this.target;

                Intrinsics.checkNotNullParameter(this02, "this$0");
                // The prompt closes before its listener runs, so a dialog the listener opens is
                // not stacked on top of this prompt.
                this02.dismiss();
                this02.listener.onCreatePassword();
                return;
            case 2:
                PasswordCreatePrompt this03 = (PasswordCreatePrompt) this.target;

                Intrinsics.checkNotNullParameter(this03, "this$0");
                this03.dismiss();
                SiSuActivity sisuActivity = this03.host.activity;
                // The analytics event is recorded through the activity's own eventTracker before
                // the password dialog is shown.
                sisuActivity.eventTracker.track(Analytics.AnalyticsEvent.SISU_MAGIC_POST_LOGIN_POPUP_CREATE_PWD);
                // The fragment tag is the simple name of the CreateNewPasswordBinding class, not
                // of the dialog class.
                new CreateNewPasswordDialogFragment().show(sisuActivity.getSupportFragmentManager(), CreateNewPasswordBinding.class.getSimpleName());
                return;
            case 3:
                CensusDialogFragment this04 = (CensusDialogFragment) this.target;

                this04.getClass();
                CountrySingleton current = CountrySingleton.instance;
                CountrySingleton countrySingleton;
                // Lazily creates the shared instance before the dialog is dismissed
                synchronized (CountrySingleton.class) {
                    if (CountrySingleton.instance == null) {
                        CountrySingleton.instance = new CountrySingleton();
                    }
                    countrySingleton = CountrySingleton.instance;
                }
                countrySingleton.getClass();
                // The "later" choice is tracked before the dialog is dismissed, while the fragment
                // is still attached.
                this04.trackAction("later");
                this04.dismiss();
                return;
            // Cancels through the fragment's callback; this branch does not dismiss the fragment
            // itself.
            case 4:
                ((DecimalReviewFragment) this.target).callback.onCancel();
                return;
            // Clears the search field by setting empty text.
            case 5:
                ((FilterTypeFragment.FacetAdapter.SearchHolder) this.target).searchField.setText("");
                return;
            case 6:
                ProfileAdapter.ProfileViewHolder profileViewHolder = (ProfileAdapter.ProfileViewHolder) this.target;
                // When the adapter has no user the click does nothing; otherwise the purchase
                // order count goes into the event before OrderHistoryActivity is opened from the
                // adapter's fragment.
                if (profileViewHolder.adapter.user != null) {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "My orders", "Number of wines", profileViewHolder.adapter.user.getPurchase_order_count());
                    profileViewHolder.adapter.fragment.startActivity(new Intent(profileViewHolder.adapter.fragment.getActivity(), OrderHistoryActivity.class));
                    return;
                }
                return;
            case 7:
                SearchAllFragment.clearSearch((SearchAllFragment) this.target);
                return;
            case 8:
                StoryCaptureCameraFragment storyCaptureCameraFragment = (StoryCaptureCameraFragment) this.target;

                // Closes the hosting activity, letting any shared-element return transition run
                // first.
                storyCaptureCameraFragment.getActivity().supportFinishAfterTransition();
                return;
            case 9:
                UserScanFragment userScanFragment = (UserScanFragment) this.target;

                FragmentActivity fragmentActivity = userScanFragment.getActivity();
                Intent intent = new Intent();
                // The result is set before the finish call, so the calling activity gets RESULT_OK
                // with SEE_REVIEW under the "action_request" key.
                intent.putExtra("action_request", MoodImageDetailsActivity.ActionRequest.SEE_REVIEW);
                fragmentActivity.setResult(Activity.RESULT_OK, intent);
                fragmentActivity.supportFinishAfterTransition();
                return;
            case 10:
                WineObjectTypeDetailsFragment wineObjectTypeDetailsFragment = (WineObjectTypeDetailsFragment) this.target;

                // Back handling is left entirely to the fragment.
                wineObjectTypeDetailsFragment.onBackClicked();
                return;
            case 11:
                MagicLinkFragment magicLinkFragment = (MagicLinkFragment) this.target;

                Intrinsics.checkNotNullParameter(magicLinkFragment, "this$0");
                ComponentActivity activity = magicLinkFragment.getActivity();
                // A fragment that is not attached has no activity, and then the click is ignored.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 12:
                UserSignInFragment userSignInFragment = (UserSignInFragment) this.target;

                Intrinsics.checkNotNullParameter(userSignInFragment, "this$0");
                FragmentActivity d = userSignInFragment.getActivity();
                SignInBinding dialogBinding = userSignInFragment.binding;
                // The keyboard is hidden from the sign-in input before going back; a binding that
                // was never set throws UninitializedPropertyAccessException instead.
                if (dialogBinding != null) {
                    DateFormats.hideKeyboard(d, dialogBinding.input.getBinding().editText);
                    ComponentActivity activity2 = userSignInFragment.getActivity();
                    if (activity2 != null) {
                        activity2.onBackPressed();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 13:
                SurveyFragment surveyFragment = (SurveyFragment) this.target;

                // Same close path as the camera branch, here for the survey screen.
                surveyFragment.getActivity().supportFinishAfterTransition();
                return;
            case 14:
                PopupMenuHolder popupMenuHolder = (PopupMenuHolder) this.target;
                Intrinsics.checkNotNullParameter(popupMenuHolder, "this$0");
                // The listener runs before the popup closes; checkNotNull throws if popupWindow
                // was never set.
                popupMenuHolder.listener.onSuccess();
                PopupWindow popupWindow = popupMenuHolder.popupWindow;
                Intrinsics.checkNotNull(popupWindow);
                popupWindow.dismiss();
                return;
            case 15:
                FriendsStoriesFragmentRate friendsStoriesFragmentRate = (FriendsStoriesFragmentRate) this.target;

                friendsStoriesFragmentRate.getClass();
                Analytics.getInstance().track(Analytics.AnalyticsEvent.FRIENDS_STORIES_NEW, "Type", "Rate");
                Intent intent2 = new Intent();
                // The target activity is named by a string, so the class is resolved only at run
                // time from the fragment's stored context.
                intent2.setClassName(friendsStoriesFragmentRate.context, "com.soltator.activities.MyWinesActivity");
                friendsStoriesFragmentRate.context.startActivity(intent2);
                return;
            case 16:
                FriendsStoriesFragmentRegister friendsStoriesFragmentRegister = (FriendsStoriesFragmentRegister) this.target;

                Context context = friendsStoriesFragmentRegister.context;
                Intent intent3 = new Intent();
                // Registration is started from the fragment's stored context, with no extras.
                intent3.setClassName(context, "com.soltator.activities.RegisterActivity");
                context.startActivity(intent3);
                return;
            case 17:
                ItemHolder itemHolder = (ItemHolder) this.target;
                // The holder is wrapped in an ItemClickHandler and passed with its item to
                // FragmentLauncher, which decides what opens.
                FragmentLauncher.launch(itemHolder.item, new ItemClickHandler(itemHolder));
                return;
            case 18:
                MarketSectionFragment marketSectionFragment = (MarketSectionFragment) this.target;

                // Opens the cart with the fragment's current cartData.
                CartLauncher.openCart(marketSectionFragment.getActivity(), marketSectionFragment.cartData);
                return;
            case 19:
                BaseMixedCaseActivity baseMixedCaseActivity = (BaseMixedCaseActivity) this.target;

                baseMixedCaseActivity.supportFinishAfterTransition();
                return;
            case 20:
                EditYourSelectionActivity editYourSelectionActivity = (EditYourSelectionActivity) this.target;

                editYourSelectionActivity.confirmSelection();
                return;
            case 21:
                WineDetailBaseActivity wineDetailBaseActivity = (WineDetailBaseActivity) this.target;

                ExtraKeys extraKeys = WineDetailBaseActivity.GRID_CONFIG;
                // Passes false to the activity's preference change handler.
                wineDetailBaseActivity.onPreferenceChanged(false);
                return;
            case 22:
                CartsOverviewActivity cartsOverviewActivity = (CartsOverviewActivity) this.target;
                // Validates shipping for the activity's own cart, using its autoOpen flag.
                cartsOverviewActivity.validateShipping(cartsOverviewActivity.cart, cartsOverviewActivity.autoOpen);
                return;
            case 23:
                BaseMixedCaseSupportActivity baseMixedCaseSupportActivity = (BaseMixedCaseSupportActivity) this.target;

                baseMixedCaseSupportActivity.supportFinishAfterTransition();
                return;
            case 24:
                DalroRelSearchSignalBaseActivity dalroRelSearchSignalBaseActivity = (DalroRelSearchSignalBaseActivity) this.target;

                SearchSignalHolder searchSignalHolder = dalroRelSearchSignalBaseActivity.searchType;
                // Search opening is left entirely to the activity.
                dalroRelSearchSignalBaseActivity.openSearch();
                return;
            case 25:
                UserPreferenceActivity.PageCallback listener = (UserPreferenceActivity.PageCallback) this.target;
                // Clicks that arrive while the activity is finishing start nothing.
                if (!listener.activity.isFinishing()) {
                    Intent intent4;
                    // The pager adapter must be a PreferenceSection. GRAPE opens the grape browser
                    // with object_type GRAPE, REGION opens the region browser with no extra, and
                    // any other type opens the style browser with object_type STYLE.
                    switch (((PreferenceSection) listener.activity.binding.pager.getAdapter()).type) {
                        case GRAPE:
                            intent4 = new Intent(listener.activity, GrapeBrowserActivity.class);
                            intent4.putExtra("object_type", ObjectTypeId.GRAPE);
                            break;
                        case REGION:
                            intent4 = new Intent(listener.activity, RegionBrowserActivity.class);
                            break;
                        default:
                            intent4 = new Intent(listener.activity, StyleBrowserActivity.class);
                            intent4.putExtra("object_type", ObjectTypeId.STYLE);
                            break;
                    }
                    listener.activity.startActivity(intent4);
                    return;
                }
                return;
            case 26:
                WineClubPresentationActivity wineClubPresentationActivity = (WineClubPresentationActivity) this.target;

                wineClubPresentationActivity.getClass();
                // The event records the club id with fixed Type, Page and Action values before the
                // activity returns RESULT_OK with no data and finishes.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", wineClubPresentationActivity.clubId, "Type", "Signup", "Page", "You\u2019re in control", "Action", "Preview");
                wineClubPresentationActivity.setResult(Activity.RESULT_OK);
                wineClubPresentationActivity.finish();
                return;
            case 27:
                ListItemClickHandler listItemClickHandler = (ListItemClickHandler) this.target;
                Intrinsics.checkNotNullParameter(listItemClickHandler, "this$0");
                // The payload's fragment, vintage and presenter are each cast to their concrete
                // classes, so the payload must have been built with those classes.
                ClickPayload clickPayload = (ClickPayload) listItemClickHandler.payload;
                ((ListItemFragment) clickPayload.fragment).onVintageClicked((Vintage) clickPayload.vintage, (UserProfilePresenter) clickPayload.presenter);
                return;
            case 28:
                ShippingAddressAdapter shippingAddressAdapter = (ShippingAddressAdapter) this.target;
                shippingAddressAdapter.getClass();
                Analytics.getInstance().track(Analytics.AnalyticsEvent.ORDER_HISTORY_LINK_ACTION, "source", "order_history");
                // The adapter's header is normalized by ImageUrlUtils.normalizeUrl and posted as
                // an OpenProfileEvent on the default EventBus, so only registered subscribers
                // react.
                EventBus.getDefault().post(new OpenProfileEvent(ImageUrlUtils.normalizeUrl(shippingAddressAdapter.header)));
                return;
            default:
                // Reached for every type outside 0 to 28.
                DeliveryOptionsBinder deliveryOptionsBinder = (DeliveryOptionsBinder) this.target;
                long id = deliveryOptionsBinder.wineClub.id;
                WineClubSubscriptionInfo wineClubSubscriptionInfo = deliveryOptionsBinder.subscriptionInfo;
                WineClubMaximumPricePickerBottomSheetDialogFragment wineClubMaximumPricePickerBottomSheetDialogFragment = new WineClubMaximumPricePickerBottomSheetDialogFragment();
                Bundle bundle = new Bundle();
                // The club id and subscription info go into the arguments Bundle under these exact
                // keys; the subscription info must be Serializable to be stored.
                bundle.putLong("wine_club_id", id);
                bundle.putSerializable("wine club sub info", wineClubSubscriptionInfo);
                wineClubMaximumPricePickerBottomSheetDialogFragment.setArguments(bundle);
                // Shown on the activity's support fragment manager under the tag "Select Sub
                // Price".
                wineClubMaximumPricePickerBottomSheetDialogFragment.show(deliveryOptionsBinder.activity.getSupportFragmentManager(), "Select Sub Price");
                return;
        }
    }
}
