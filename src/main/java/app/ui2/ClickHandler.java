/*
 * Dispatches a button click to one of many unrelated screen actions, picked by an integer kind and
 * applied to a target object fixed when the listener is built. onClick casts the target to the
 * type that kind expects and then runs a short inline action or one of the private static helpers
 * below. Each helper reads fields from the target (fragment, adapter, binder or activity) and then
 * starts an activity, updates a view model, toggles views or sends analytics events. The handler
 * holds no state beyond its two final fields. A target whose runtime type does not fit its kind
 * fails with ClassCastException only when the click happens.
 */
package app.ui2;

import app.dalrorel.FriendItem;
import app.dalrorel.FriendsAdapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.DealsSubscribeLandingActivity;
import com.soltator.activities.MyWishlistActivity;
import com.soltator.activities.WishListedWinesActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.fragments.StoryCaptureCameraFragment;
import com.soltator.fragments.SoltatorLogoGameFragment;
import com.soltator.fragments.sisu.UserLandingFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.fragments.sisu.UserSignupDetailsFragment;
import com.soltator.fragments.takeover.DealSubscribeFragment;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.MerchantCartSection;
import com.soltator.marketsection.activities.BoxedContentActivity;
import com.soltator.marketsection.activities.EditYourSelectionActivity;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.marketsection.activities.DalroRelQuestionnaireActivity;
import com.soltator.marketsection.activities.DalroRelSearchActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubManagementPreviewActivity;
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.marketsection.fragments.OnboardingMessageFragment;
import com.soltator.marketsection.fragments.DalroRelQuestionnaireAlternativeStyleFragment;

import app.users.UserViewHolder;

import market.DalroRelAdapter;
import market.WineClubBoxBinder;
import market.DeliveryOptionsBinder;

import app.market.SubscriptionPresenter;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.market.band.CartBand;
import app.market.band.PreferenceAdapter;

import features.TasteProfileFlags;

import app.friends.SearchAllFragment;
import app.friends.ProfileAdapter;
import app.friends.OnboardingEventRunnable;
import app.friends.FindFriendsFragment2;
import app.friends.ProfileFragment2;

import callbacks.RelationshipAction;

import checkout.ClubPriceHelper;

import app.support.DateFormats;
import app.support.DealsSubscriptionHelper;
import app.support.AddressFormatRegistry;
import app.support.GoogleSignInHelper;
import app.support.FragmentLauncher;

import invites.InviteFriendsFragment;

import api.CountryCodeHelper;

import app.account.UserSession;

import analytics.Analytics;

import shared.ContextAction;
import androidx.core.app.ActivityCompat;

import x30.SignInBinding;
import databinding.FragmentUserSignupDetailsBinding;

import cards.ItemHolder;

import faq.WineClubFaq;

import dalrorel.Frequency;

import tasks.BackgroundTasks;

import adapter.ScheduledTaskManager;
import app.support.AppUtils;
import search.SuggestionToggle;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Kinds 0 to 28 each have their own case. Any other value, negatives included, falls to the
     * default branch and is handled as a suggestion row toggle.
     */
    public final int kind;
    /**
     * Must match the type cast for the chosen kind. For kind 28 this is a View, and the Activity
     * is taken from its context rather than passed in.
     */
    public final Object target;

    // kind selects which click action runs on target.
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Each case does its own cast, so a wrong target type for a kind is not caught when the
        // handler is constructed.
        switch (kind) {
            case 0:
                onClickShareLinkDialog((ShareLinkDialog) target);
                break;
            case 1:
                onClickUnblockFriendButton((FindFriendsFragment2) target);
                break;
            case 2:
                onClickHandleListButtonClicksOnProfile((ProfileAdapter.ProfileViewHolder) target);
                break;
            case 3:
                onClickMinimizeProfile((ProfileFragment2) target);
                break;
            case 4:
                onClickSearchWithVoice((SearchAllFragment) target);
                break;
            case 5:
                onClickAllowCamera((StoryCaptureCameraFragment) target);
                break;
            case 6:
                onClickLogoGameNewGame((SoltatorLogoGameFragment) target);
                break;
            case 7:
                onClickFacebookButton((UserLandingFragment) target);
                break;
            case 8:
                onClickGoogleButton((UserSignInFragment) target);
                break;
            case 9:
                onClickDobTextView((UserSignupDetailsFragment) target);
                break;
            case 10:
                ((DealSubscribeFragment) target).getActivity().supportFinishAfterTransition();
                break;
            case 11:
                ((WinePromoFragment) target).openPromotion(((WinePromoFragment) target).promotion);
                break;
            case 12:
                onClickDealsSubscriptionButtons((DealsSubscriptionHelper) target);
                break;
            case 13:
                ((InviteFriendsFragment) target).launch("LAUNCH_TWITTER_FRIENDS");
                break;
            case 14:
                ((PopupMenu) target).show();
                break;
            case 15:
                ((ItemHolder) target).listener.onItemClicked(((ItemHolder) target).item);
                break;
            case 16:
                onClickMerchantButton((MerchantCartSection) target);
                break;
            case 17:
                onClickWhyTheseWines((BoxedContentActivity) target);
                break;
            case 18:
                onClickSwitchAccount((ReferralCodeActivity) target);
                break;
            case 19:
                ((ReportSubmittedActivityWithBottomSheetBehaviour) target).supportFinishAfterTransition();
                break;
            case 20:
                ((WineClubPreviewBaseActivity) target).onPrimaryAction();
                break;
            case 21:
                onClickCancelSubscription((DeliveryOptionsBinder) target);
                break;
            case 22:
                onClickSeeYourNewSelection((WineClubBoxBinder) target);
                break;
            case 23:
                onClickUnknownUserTakeQuiz((DalroRelAdapter) target);
                break;
            case 24:
                onClickBandPriceButton((CartBand) target);
                break;
            case 25:
                onClickBandProfileSetUp((PreferenceAdapter) target);
                break;
            case 26:
                ((OnboardingMessageFragment) target).listener.next();
                break;
            case 27:
                // This is the only action that needs the clicked view, because the fragment uses
                // it together with the rating.
                onClickQuestionnaireRating((DalroRelQuestionnaireAlternativeStyleFragment) target, view);
                break;
            case 28:
                // Here the target is a View, and its context is cast to Activity. This works only
                // when the view's context is an Activity.
                onClickFeedbackLink((Activity) ((View) target).getContext());
                break;
            default:
                onClickRow((SuggestionToggle) target);
                break;
        }
    }

    private static void onClickShareLinkDialog(ShareLinkDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Runs a bulk follow over the adapter's friend list. A friend with a pending follow request is
     * skipped first, and a friend already followed is skipped next. Every other friend goes to one
     * of two launches, chosen by visibility. For example, with a null relationship and null
     * visibility, both flags are false and visibility counts as authorized, so that friend gets
     * RelationshipAction(1, null, item).
     */
    private static void onClickUnblockFriendButton(FindFriendsFragment2 fragment) {
        // With no data the click does nothing at all. Otherwise the content is hidden
        // and the loading view is shown before any items are
        // processed.
        if (fragment.source != null) {
            // The buttons are swapped before the login check, so the unfollow button shows even
            // when a logged-out user only gets the sign-in prompt.
            fragment.followAllButton.setVisibility(View.GONE);
            fragment.unfollowAllButton.setVisibility(View.VISIBLE);
            FriendsAdapter adapter = fragment.friendsAdapter;
            List<FriendItem> sources = adapter.friends;
            FragmentActivity activity = adapter.activity;
            if (CountryCodeHelper.isLoggedIn()) {
                if (sources != null) {
                    for (FriendItem item : sources) {
                        // Visibility comes from the item's id together with its stored visibility,
                        // not from the stored value alone.
                        UserVisibility userVisibility = UserViewHolder.visibilityOf(item.getId(), item.getVisibility());
                        UserRelationship userRelationship = item.getRelationship();
                        boolean target = userRelationship != null && userRelationship.getFollow_requested();
                        boolean fallback = userRelationship != null && userRelationship.getIs_followed_by_me();
                        // A null visibility counts as authorized, the same as an explicit
                        // authorized value.
                        boolean source = userVisibility == null || userVisibility.equals(UserVisibility.authorized);
                        boolean follow_requested;
                        boolean followed;
                        boolean authorized;
                        boolean restricted;

                        // A pending request takes priority over an existing follow, and both take
                        // priority over visibility. In every branch at most one of the four flags
                        // is true.
                        if (target) {
                            follow_requested = true;
                            followed = false;
                            authorized = false;
                            restricted = false;
                        } else if (fallback) {
                            follow_requested = false;
                            followed = true;
                            authorized = false;
                            restricted = false;
                        } else {
                            follow_requested = false;
                            followed = false;
                            authorized = source;
                            restricted = !source;
                        }

                        // authorized and restricted are computed as opposites, so each friend that
                        // gets this far receives exactly one launch.
                        if (!follow_requested && !followed) {
                            if (authorized) {
                                FragmentLauncher.launch(activity, new RelationshipAction(1, userRelationship, item));
                            }

                            if (restricted) {
                                // Friends whose visibility is anything other than authorized get
                                // this second launch, built from the same relationship and item.
                                FragmentLauncher.launch(
                                        activity,
                                        new com.facebook.login.d_2(5, userRelationship, item)
                                );
                            }
                        }
                    }
                }
            } else {
                UserSession.showSignInPrompt();
            }

            // The refresh runs after the loop on both paths, including the logged-out path where
            // nothing was launched.
            adapter.refresh();
        }
    }

    /**
     * With no user loaded, the click does nothing. On the user's own profile it tracks an event,
     * reading followerCount from the adapter's listener, which must therefore be a
     * ProfileFragment2, and opens the local wishlist. On another user's profile it tracks an empty
     * value and opens that user's wishlisted wines, passing the user id under arg_user_id.
     */
    private static void onClickHandleListButtonClicksOnProfile(ProfileAdapter.ProfileViewHolder viewHolder) {
        User user = viewHolder.adapter.user;
        if (user != null) {
            if (UserSession.isOwnProfile(user)) {
                Analytics.getInstance().track(
                        Analytics.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM,
                        "List",
                        "My wishlist",
                        "Number of wines",
                        ((ProfileFragment2) viewHolder.adapter.listener).followerCount
                );
                // Both branches start their activity through the adapter's shared helper rather
                // than calling startActivity directly.
                ProfileAdapter.startWithFabTransition(
                        viewHolder.adapter,
                        new Intent(viewHolder.adapter.fragment.getActivity(), MyWishlistActivity.class)
                );
            } else {
                Analytics.getInstance().track(
                        Analytics.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM,
                        "List",
                        "User wishlist",
                        "Number of wines",
                        ""
                );
                Intent intent = new Intent(viewHolder.adapter.fragment.getActivity(), WishListedWinesActivity.class);
                intent.putExtra("arg_user_id", viewHolder.adapter.user.getId());
                ProfileAdapter.startWithFabTransition(viewHolder.adapter, intent);
            }
        }
    }

    /**
     * Only STATE_EXPANDED (3) and STATE_COLLAPSED (4) from BottomSheetBehavior are handled. While
     * the sheet is dragging, settling or hidden, the click does nothing.
     */
    private static void onClickMinimizeProfile(ProfileFragment2 fragment) {
        BottomSheetBehavior bottomSheetBehavior = fragment.bottomSheet;
        if (bottomSheetBehavior != null) {
            int state = bottomSheetBehavior.getState();
            if (3 == state) {
                fragment.showOnboarding();
                // A new single-thread executor is created for each click. shutdown() still runs
                // the task already submitted and then lets the thread end, so no executor stays
                // alive between clicks.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new OnboardingEventRunnable(fragment, 1));
                executor.shutdown();
            } else if (4 == state) {
                fragment.collapseOnboarding(false);
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new androidx.activity.g_2(fragment, 25));
                executor.shutdown();
            }
        }
    }

    private static void onClickSearchWithVoice(SearchAllFragment fragment) {
        // Feeds the fragment's current query text back through its text-change handler, which
        // re-runs the search for the same text.
        fragment.onQueryTextChange(fragment.query);
    }

    /**
     * Does nothing when the fragment has no activity. If Android says a rationale should be shown,
     * the permission is requested again with request code 1. Otherwise the app's system settings
     * page opens, built from a package: URI of this app's package name, because a repeated request
     * would not show a dialog in that case.
     */
    private static void onClickAllowCamera(StoryCaptureCameraFragment fragment) {
        if (fragment.getActivity() != null) {
            if (fragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{"android.permission.CAMERA"}, 1);
            } else {
                Intent intent = new Intent().setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.parse("package:" + fragment.getActivity().getPackageName());
                intent.setData(uri);
                fragment.startActivity(intent);
            }
        }
    }

    /**
     * The logo view is made visible before it is reset.
     */
    private static void onClickLogoGameNewGame(SoltatorLogoGameFragment fragment) {
        fragment.getBinding().game.setVisibility(View.VISIBLE);
        fragment.getBinding().game.reset();
    }

    /**
     * The click is tracked before the network check, so it is recorded even when offline. When
     * connected, the handler sets loading, posts true to the login LiveData and returns early.
     * When offline, it only posts the NO_INTERNET error. postValue delivers to observers later on
     * the main thread.
     */
    private static void onClickFacebookButton(UserLandingFragment fragment) {
        fragment.getTracker().track(Analytics.AnalyticsEvent.SISU_START_SCREEN_CLICK_FB);
        if (AppUtils.isNetworkConnected()) {
            fragment.getViewModel().setLoading(true);
            fragment.getViewModel().facebookLogin.postValue(Boolean.TRUE);
            return;
        }

        fragment.getViewModel().getErrorLiveData().postValue("NO_INTERNET");
    }

    private static void onClickGoogleButton(UserSignInFragment fragment) {
        // The event depends on whether the view model is in guest mode, so guest and regular
        // sign-in clicks are counted separately.
        fragment.getTracker().track(fragment.getViewModel().isGuest()
                ? Analytics.AnalyticsEvent.GUEST_LOGIN_SCREEN_GOOGLE_CLICK
                : Analytics.AnalyticsEvent.SISU_LOGIN_SCREEN_GOOGLE_CLICK);

        if (AppUtils.isNetworkConnected()) {
            SignInBinding binding = fragment.binding;
            if (binding == null) {
                // Kotlin's intrinsic always throws for an unset lateinit property. The throw null
                // after it only satisfies the compiler's flow analysis.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Clears any earlier error text before setting loading and starting the sign-in flow.
            binding.errorText.setText("");
            fragment.getViewModel().setLoading(true);
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                GoogleSignInHelper.getInstance().signIn(activity, fragment);
            }
            return;
        }

        fragment.getViewModel().getErrorLiveData().postValue("NO_INTERNET");
    }

    /**
     * Requires the binding, and throws the Kotlin uninitialized-property exception if it is unset.
     * It hides the keyboard using the first-name field's edit text, then fetches the activity
     * again and sends it a back press. The back press is skipped when the fragment has no
     * activity.
     */
    private static void onClickDobTextView(UserSignupDetailsFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        FragmentUserSignupDetailsBinding binding = fragment.binding;
        if (binding != null) {
            DateFormats.hideKeyboard(activity, binding.customViewFirstName.getBinding().editText);
            activity = fragment.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * With no deals listener set, the click does nothing. Otherwise the listener must be of the
     * cast type, and its stored field must be the subscribe landing activity whose subscribe
     * handler runs.
     */
    private static void onClickDealsSubscriptionButtons(DealsSubscriptionHelper dealsSubscriptionHelper) {
        if (dealsSubscriptionHelper.dealsListener != null) {
            com.facebook.appevents.ml.a_2 listener = (com.facebook.appevents.ml.a_2) dealsSubscriptionHelper.dealsListener;
            ((DealsSubscribeLandingActivity) listener.b).onSubscribeClicked();
        }
    }

    /**
     * The explore results screen is named by a class-name string inside this app's own package,
     * and the cart's merchant id goes with it as merchant_id. The click is tracked before the
     * activity starts.
     */
    private static void onClickMerchantButton(MerchantCartSection section) {
        section.analytics.track(Analytics.AnalyticsEvent.CART_BUTTON_BROWSER_MERCHANT);
        Intent intent = new Intent();
        intent.setClassName(section.context.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
        intent.putExtra("merchant_id", section.cart.merchant_id);
        section.startActivity(intent);
    }

    /**
     * The click is tracked with club id, flow type, page and action. The selection screen is then
     * started through the activity's result launcher, so its result comes back to
     * BoxedContentActivity.
     */
    private static void onClickWhyTheseWines(BoxedContentActivity activity) {
        activity.analytics.track(activity.getTrackingEvent(), "Club ID", activity.wineClubId, "Type", activity.getFlowType(),
                "Page", "Box content", "Action", "Why these wines?");
        Intent intent;
        intent = new Intent(activity, EditYourSelectionActivity.class);
        intent.putExtra("wine_club_id", activity.wineClubId);
        intent.putExtra("mixed_case", activity.mixedCase);
        activity.selectionLauncher.launch(intent);
    }

    /**
     * The different-email action runs first. The referral band event is sent afterwards.
     */
    private static void onClickSwitchAccount(ReferralCodeActivity activity) {
        activity.useDifferentEmail();
        Analytics.getInstance().track(
                Analytics.AnalyticsEvent.MARKET_ACTION_BAND,
                "Band type", "Referral program",
                "Action", "Different email"
        );
    }

    /**
     * The callbacks must be a MarketSectionActivity. Its pending reason, comment and details are
     * cleared first, so a reason left over from an earlier flow does not carry into this
     * cancellation. The reason type is set to CANCEL on the activity and also sent as an extra.
     */
    private static void onClickCancelSubscription(DeliveryOptionsBinder binder) {
        MarketSectionActivity callbacks = (MarketSectionActivity) binder.callbacks;
        callbacks.pendingReason = null;
        callbacks.pendingReasonComment = null;
        callbacks.pendingReasonDetails = null;
        ReasonActivityWithBottomSheetBehaviour.ReasonType reasonType = callbacks.reasonType = ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL;
        Analytics.AnalyticsEvent eventName = Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW;
        Serializable actionName = "Club ID";
        Serializable actionValue = callbacks.wineClub.id;
        Serializable source = "Subscription status";
        SubscriptionStatus status = callbacks.subscriptionInfo.status;

        // Each status value falls back to null when the status or its box is missing, and is still
        // sent under its label. For example, with no previous box, Previous box status is tracked
        // as null.
        Serializable subscriptionName = status != null ? status.getTrackingName() : null;
        Serializable previousStatusTrackingName = "Previous box status";
        WineClubBox previousBox = callbacks.subscriptionInfo.boxPrevious;
        Serializable pageName;
        if (previousBox != null && previousBox.status != null) {
            pageName = previousBox.status.getTrackingName();
        } else {
            pageName = null;
        }

        Serializable nextStatusTrackingName = "Next box status";
        WineClubBox nextBox = callbacks.subscriptionInfo.boxNext;
        Serializable linkTarget;
        if (nextBox != null && nextBox.status != null) {
            linkTarget = nextBox.status.getTrackingName();
        } else {
            linkTarget = null;
        }

        Analytics.getInstance().track(
                eventName,
                actionName, actionValue,
                source, subscriptionName,
                previousStatusTrackingName, pageName,
                nextStatusTrackingName, linkTarget,
                "Type", "Cancellation reasons"
        );
        Intent intent = new Intent(callbacks, ReasonActivityWithBottomSheetBehaviour.class);
        intent.putExtra("WINE_CLUB_REASON_TYPE", reasonType);
        // The reason screen's result comes back to the activity's onActivityResult under request
        // code 9006.
        callbacks.startActivityForResult(intent, 9006);
    }

    /**
     * Builds the same status values as the cancellation path, plus an Action label, then opens the
     * management preview. The binder's presenter must be a MarketSectionActivity, and the screen
     * is launched through that activity's previewLauncher, so the result comes back there.
     */
    private static void onClickSeeYourNewSelection(WineClubBoxBinder binder) {
        SubscriptionPresenter.SubscriptionListener callbacks = binder.presenter;
        WineClub club = binder.club;
        WineClubSubscriptionInfo clubInfo = binder.subscriptionInfo;

        Analytics.AnalyticsEvent eventName = Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
        Serializable actionName = "Club ID";
        Serializable actionValue = club.id;
        Serializable statusName = "Subscription status";
        SubscriptionStatus status = clubInfo.status;

        Serializable subscriptionName = status != null ? status.getTrackingName() : null;
        Serializable previousStatusTrackingName = "Previous box status";
        WineClubBox previousBox = clubInfo.boxPrevious;
        Serializable pageName;
        // Both the box and its status must be non-null before getTrackingName is called. Otherwise
        // null is tracked.
        if (previousBox != null && previousBox.status != null) {
            pageName = previousBox.status.getTrackingName();
        } else {
            pageName = null;
        }

        Serializable nextStatusTrackingName = "Next box status";
        WineClubBox nextBox = clubInfo.boxNext;
        Serializable linkTarget;
        if (nextBox != null && nextBox.status != null) {
            linkTarget = nextBox.status.getTrackingName();
        } else {
            linkTarget = null;
        }

        Analytics.getInstance().track(
                eventName,
                actionName, actionValue,
                statusName, subscriptionName,
                previousStatusTrackingName, pageName,
                nextStatusTrackingName, linkTarget,
                "Type", "Subscription management",
                "Action", "See your new selection"
        );
        Intent intent = new Intent(((MarketSectionActivity) callbacks), WineClubManagementPreviewActivity.class);
        intent.putExtra("wine_club_id", club.id);
        intent.putExtra("wine_club_subscription_info", clubInfo);

        // Calling equals on the constant keeps a null previous status from throwing. The flag is
        // added only when the previous box is in preview error, and otherwise it is left out, not
        // set to false.
        if (clubInfo.boxPrevious != null &&
                BoxStatus.PREVIEW_ERROR.equals(clubInfo.boxPrevious.status)
        ) {
            intent.putExtra("FROM_WINE_CLUB_PRV_ORDER_ISSUE_FLOW", true);
        }

        // The selected option index is computed from the club and subscription info by
        // ClubPriceHelper and passed to the preview.
        intent.putExtra("selected_wine_club_option_index", ClubPriceHelper.findSelectedOptionIndex(club, clubInfo));
        // shippingAddress must be non-null, because get is called on it directly. A missing state
        // key puts a null extra under pref_key_state.
        intent.putExtra("pref_key_state", clubInfo.shippingAddress.get("state"));
        ((MarketSectionActivity) callbacks).previewLauncher.launch(intent);
    }

    /**
     * The taste-profile flag decides the screen. When the questionnaire is enabled, the
     * questionnaire opens with its taste profile extra set to false. Otherwise the search screen
     * opens. The signup event is tracked after either launch, using the adapter's vintageId as the
     * club id.
     */
    private static void onClickUnknownUserTakeQuiz(DalroRelAdapter adapter) {
        if (TasteProfileFlags.useQuestionnaire()) {
            Intent source = (new Intent(adapter.activity, DalroRelQuestionnaireActivity.class).putExtra("taste profile", false));
            adapter.activity.startActivity(source);
        } else {
            adapter.activity.startActivity(new Intent(adapter.activity, DalroRelSearchActivity.class));
        }

        WineClubFaq faq = WineClubFaq.HOW_DOES_IT_WORK;

        Analytics.getInstance().track(
                Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
                "Club ID", adapter.vintageId,
                "Type", "Signup",
                "Page", "FAQ - What\u2019s my taste profile",
                "Action", "Shop onboarding"
        );
    }

    private static void onClickBandPriceButton(CartBand band) {
        Intent intent = new Intent(band.context, ShoppingCartActivity.class);
        // The cart id passed to the shopping cart screen comes from
        // AddressFormatRegistry.cartIdOf, not from a field read directly.
        intent.putExtra("ARG_SHOPPING_CART_ID", AddressFormatRegistry.cartIdOf(band.cart));
        band.context.startActivity(intent);
    }

    /**
     * The preference band click is tracked first, and then the user preference screen starts from
     * the adapter's context.
     */
    private static void onClickBandProfileSetUp(PreferenceAdapter source) {
        Analytics.getInstance().track(
                Analytics.AnalyticsEvent.MARKET_ACTION_BAND,
                "Band type", "Preference suggestions",
                "Action", "Go to taste profile"
        );
        Intent intent = new Intent(source.context, UserPreferenceActivity.class);
        source.context.startActivity(intent);
    }

    private static void onClickQuestionnaireRating(DalroRelQuestionnaireAlternativeStyleFragment fragment, View view) {
        // This handler always reports RARELY. Any other frequency must be wired through another
        // listener.
        Frequency rating = Frequency.RARELY;
        fragment.onFrequencyClicked(view, rating);
    }

    private static void onClickFeedbackLink(Activity context) {
        // The work runs through BackgroundTasks with a ContextAction that holds the activity, not
        // on the click thread directly.
        BackgroundTasks.run(null, 1, new ContextAction(context, 27));
    }

    /**
     * Flips expanded on every click, even when no listener is set. When a listener exists, it must
     * be a ScheduledTaskManager. The manager's own stored query, category, filters, results,
     * position and source are passed back together with the new state, and an event is tracked.
     * For example, expanded false becomes true, so showSuggestions(true, …) runs.
     */
    private static void onClickRow(SuggestionToggle host) {
        SuggestionToggle.Listener listener;

        host.expanded ^= true;
        listener = host.listener;

        boolean isChecked = host.expanded;
        if (listener != null) {
            ScheduledTaskManager manager = (ScheduledTaskManager) listener;
            manager.showSuggestions(
                    isChecked,
                    manager.query,
                    manager.category,
                    manager.filters,
                    manager.results,
                    manager.position,
                    manager.source
            );
            manager.analytics.track(Analytics.AnalyticsEvent.SEARCH_SUGGESTION_ALL_ACTION);
        }
    }
}
