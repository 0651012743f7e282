/*
 * Single click listener shared by many screens. The kind chosen at construction selects one of 29
 * numbered branches (0 to 28) or the default, and target is cast to the object that branch
 * expects. Each branch forwards the click to that object: it tracks analytics, starts or finishes
 * activities, returns result intents, launches actions or toggles views. If kind and target type
 * disagree, the click throws ClassCastException. Any kind outside 0 to 28 reaches the default
 * branch, which treats target as a WineClubPreviewBaseActivity.
 */
package app.checkout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.soltator.activities.RatedWinesActivity;
import com.soltator.activities.RatingListActivity;
import com.soltator.camera.CameraPreviewFragment;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserRelationship;
import com.soltator.dialogfragments.TermsAndConditionsDialogFragment;
import com.soltator.fragments.BubbleGameFragment;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment2;
import com.soltator.fragments.StoryCaptureCameraFragment;
import com.soltator.fragments.sisu.CreatePasswordFragment;
import com.soltator.fragments.sisu.GuestUserSignupFragment;
import com.soltator.fragments.sisu.UserLandingFragment;
import com.soltator.marketsection.ShoppingCartsOverviewFragment;
import com.soltator.marketsection.activities.BoxedContentActivity;
import com.soltator.marketsection.activities.GrapeDetailActivity;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.OptionalFeedbackActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.OrderHistoryParent;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.SignalPriceRangeSelectorActivity;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.views.BubblesGameTextureView;
import com.soltator.views.R;

import java.util.List;

import app.account.UserSession;
import app.dalrorel.FriendItem;
import app.dalrorel.FriendsAdapter;
import app.payment.ListenerDispatcher;
import bp.ItemHolder;
import callbacks.RelationshipAction;
import app.users.UserViewHolder;
import app.market.PreferenceSection;
import analytics.Analytics.AnalyticsEvent;
import android.app.Activity;
import app.ui2.CreateNewPasswordPrompt;
import app.ui2.ResetPasswordPrompt;
import payment.PaymentMethodType;
import camera.CameraConfig;
import app.friends.FindFriendsFragment2;
import app.friends.ProfileAdapter;
import app.friends.ProfileFragment2;
import checkout.CheckoutNavigation;
import checkout.CheckoutTracking;
import checkout.MerchantInfoSection;
import checkout.ShippingInfoSection;
import androidx.core.content.ContextCompat;
import app.support.AppUtils;
import app.support.DateFormats;
import app.support.FragmentLauncher;
import app.support.GoogleSignInHelper;
import app.support.MarketNavigator;
import databinding.FragmentCreatePasswordBinding;
import xo.FindFriendsHostFragment;

public final class ViewClickListener implements View.OnClickListener {
  public final Object target;
  /**
   * Selects the branch in onClick and must match the runtime type of target.
   */
  public final int kind;

  public ViewClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        AddressFinderActivity addressFinderActivity = (AddressFinderActivity) this.target;
        // The manual-entry event is tracked before the manual form opens, with null passed as its
        // first argument.
        CheckoutTracking.track(addressFinderActivity.tracker, AnalyticsEvent.SOLTATOR_CHECKOUT_ADDRESS_FINDER_ENTER_MANUALLY);
        addressFinderActivity.showManualEntry(null, false);
        break;
      }

      case 1: {
        OrderConfirmationActivity orderConfirmationActivity = (OrderConfirmationActivity) this.target;
        orderConfirmationActivity.getClass();
        Intent intent = new Intent();
        // Starts the main activity by class name with a show_tab extra of 4. It then finishes this
        // confirmation screen, which removes it from the back stack.
        intent.setClassName(orderConfirmationActivity, "com.soltator.activities.MainActivity");
        intent.putExtra("show_tab", 4);
        orderConfirmationActivity.startActivity(intent);
        orderConfirmationActivity.supportFinishAfterTransition();
        break;
      }

      case 2: {
        OrderSummaryBaseActivity orderSummaryBaseActivity = (OrderSummaryBaseActivity) this.target;
        orderSummaryBaseActivity.onContinueClick();
        break;
      }

      case 3: {
        MerchantInfoSection merchantInfoSection = (MerchantInfoSection) this.target;
        merchantInfoSection.getClass();
        Intent intent = new Intent("android.intent.action.VIEW");
        // Opens the merchant's impressum URL with whatever app handles ACTION_VIEW, launched from
        // the section's activity.
        intent.setData(Uri.parse(merchantInfoSection.cart.merchant.impressum_url));
        merchantInfoSection.activity.startActivity(intent);
        break;
      }

      case 4: {
        ShippingInfoSection shippingInfoSection = (ShippingInfoSection) this.target;
        CheckoutNavigation.trackClick("Review order", "Shipping info", shippingInfoSection.cart);
        AppCompatActivity activity = shippingInfoSection.activity;
        String origin = shippingInfoSection.origin;
        String section = shippingInfoSection.section;
        CartBackend cart = shippingInfoSection.cart;
        // A null cart passes a null cart id instead of failing. The section's checkout, delivery
        // and order state are forwarded, and null and false fill the remaining two parameters.
        CheckoutNavigation.openShippingInfo(activity, origin, section, cart != null ? cart.id : null, shippingInfoSection.checkoutState, shippingInfoSection.deliveryState, null, shippingInfoSection.orderState, false);
        break;
      }

      case 5: {
        TermsAndConditionsDialogFragment termsAndConditionsDialogFragment = (TermsAndConditionsDialogFragment) this.target;
        TermsAndConditionsDialogFragment.TermsAndConditionsListener callback = termsAndConditionsDialogFragment.getListener();
        // The listener is told to close before the dialog dismisses itself. A null listener would
        // make this click throw.
        callback.close();
        termsAndConditionsDialogFragment.dismiss();
        break;
      }

      case 6: {
        CreateNewPasswordPrompt createNewPasswordPrompt = (CreateNewPasswordPrompt) this.target;
        createNewPasswordPrompt.dismiss();
        // This prompt reports its button as the secondary action, after dismissing.
        createNewPasswordPrompt.listener.onSecondaryAction();
        break;
      }

      case 7: {
        ResetPasswordPrompt resetPasswordPrompt = (ResetPasswordPrompt) this.target;
        resetPasswordPrompt.dismiss();
        // Unlike the create-password prompt above, this prompt maps its button to the primary
        // action.
        resetPasswordPrompt.listener.onPrimaryAction();
        break;
      }

      case 8: {
        BubbleGameFragment bubbleGameFragment = (BubbleGameFragment) this.target;
        // Restarts the game and shows it again while hiding the result views.
        BubblesGameTextureView gameView = bubbleGameFragment.getBinding().game;
        gameView.reset();
        gameView.setVisibility(View.VISIBLE);
        bubbleGameFragment.getBinding().resultContainer.setVisibility(View.GONE);
        bubbleGameFragment.getBinding().resultText.setVisibility(View.GONE);
        break;
      }

      case 9: {
        DecimalRatingFragment decimalRatingFragment = (DecimalRatingFragment) this.target;
        // A rating of exactly 0 ignores the click. Any other value opens the review flow and
        // records the action.
        if (decimalRatingFragment.binding.ratingView.getRating() != 0.0F) {
          decimalRatingFragment.callback.onAddReview();
          analytics.Analytics.getInstance().track(AnalyticsEvent.WINE_RATING_ACTION, "Type", "Add a review");
        }
        break;
      }

      case 10: {
        FindFriendsFragment2 findFriendsFragment2 = (FindFriendsFragment2) this.target;
        // Nothing happens until a source has been set on the fragment.
        if (findFriendsFragment2.source != null) {
          // The follow-all button is shown again whether or not the user turns out to be signed
          // in.
          findFriendsFragment2.followAllButton.setVisibility(View.VISIBLE);
          findFriendsFragment2.unfollowAllButton.setVisibility(View.GONE);
          FriendsAdapter adapter = findFriendsFragment2.friendsAdapter;
          List<FriendItem> friends = adapter.friends;
          FragmentActivity activity = adapter.activity;
          // Signed-out users only get the sign-in prompt. The list still refreshes afterwards.
          if (!UserSession.isSignedIn()) {
            UserSession.showSignInPrompt();
          } else if (friends != null) {
            for (FriendItem friend : friends) {
              UserVisibility visibility = UserViewHolder.visibilityOf(friend.getId(), friend.getVisibility());
              UserRelationship relationship = friend.getRelationship();
              // A missing relationship counts as neither requested nor followed, so that friend is
              // skipped.
              boolean followRequested = relationship != null && relationship.getFollow_requested();
              boolean followedByMe = relationship != null && relationship.getIs_followed_by_me();
              // Only pending requests and existing follows get an action; other users are left as they are
              if (followRequested) {
                // Because of the else-if, a friend who is both requested and followed only gets
                // this RelationshipAction of kind 3. Followed-only friends get the kind 6 action
                // below.
                FragmentLauncher.launch(activity, new RelationshipAction(3, relationship, friend));
              } else if (followedByMe) {
                FragmentLauncher.launch(activity, new com.facebook.appevents.codeless.a_2(6, relationship, friend));
              }
            }
          }
          // Runs on every path past the source check, including signed-out users and a null friend
          // list.
          adapter.refresh();
        }
        break;
      }

      case 11: {
        ProfileAdapter.ProfileViewHolder profileViewHolder = (ProfileAdapter.ProfileViewHolder) this.target;
        User user = profileViewHolder.adapter.user;
        // With no user loaded yet, the click does nothing.
        if (user != null) {
          if (UserSession.isOwnProfile(user)) {
            // The own-profile path casts the adapter's listener to ProfileFragment2 to read the
            // cellar count, so the listener must be of that type here.
            analytics.Analytics.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "My ratings", "Number of wines", ((ProfileFragment2) profileViewHolder.adapter.listener).cellarCount);
            ProfileAdapter.startWithFabTransition(profileViewHolder.adapter, new Intent(profileViewHolder.adapter.fragment.getActivity(), RatingListActivity.class));
          } else {
            // For other users, the ratings count is tracked, or 0 when statistics are missing.
            // RatedWinesActivity then opens with the user's id under arg_user_id.
            analytics.Analytics.getInstance().track(AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "User reviews", "Number of wines", profileViewHolder.adapter.user.getUserStatistics() != null ? profileViewHolder.adapter.user.getUserStatistics().getRatings_count().intValue() : 0);
            Intent intent = new Intent(profileViewHolder.adapter.fragment.getActivity(), RatedWinesActivity.class);
            intent.putExtra("arg_user_id", profileViewHolder.adapter.user.getId());
            ProfileAdapter.startWithFabTransition(profileViewHolder.adapter, intent);
          }
        }
        break;
      }

      case 12: {
        QuantityPickerBottomSheetDialogFragment2 quantityPickerBottomSheetDialogFragment2 = (QuantityPickerBottomSheetDialogFragment2) this.target;
        // The click is refused when one step down would go below the minimum. For example,
        // quantity 6, increment 6 and minimum 6 give 0 < 6, so the minus button is dimmed and
        // disabled instead.
        if (quantityPickerBottomSheetDialogFragment2.quantity - quantityPickerBottomSheetDialogFragment2.increment < quantityPickerBottomSheetDialogFragment2.minimumQuantity) {
          quantityPickerBottomSheetDialogFragment2.binding.minus.setAlpha(0.5F);
          quantityPickerBottomSheetDialogFragment2.binding.minus.setEnabled(false);
          // For quantities above 1, the minimum-order text is reset to invisible, colored ruby,
          // then animated back to full alpha.
          if (quantityPickerBottomSheetDialogFragment2.quantity > 1) {
            quantityPickerBottomSheetDialogFragment2.binding.minimumOrder.setAlpha(0.0F);
            TextView minimumOrder = quantityPickerBottomSheetDialogFragment2.binding.minimumOrder;
            minimumOrder.setTextColor(ContextCompat.getColor(minimumOrder.getContext(), R.color.ruby));
            quantityPickerBottomSheetDialogFragment2.binding.minimumOrder.animate().alpha(1.0F);
          }
        } else {
          // Otherwise the step is taken through changeQuantity with -1.
          quantityPickerBottomSheetDialogFragment2.changeQuantity(-1);
        }
        break;
      }

      case 13: {
        StoryCaptureCameraFragment storyCaptureCameraFragment = (StoryCaptureCameraFragment) this.target;
        CameraPreviewFragment preview = storyCaptureCameraFragment.cameraPreview;
        // The preferred facing is flipped first, then the cameras are scanned for the first one
        // with that facing.
        preview.frontFacing = !preview.frontFacing;
        int cameraCount = preview.cameraView.cameras.getCount();

        for(int i = 0; i < cameraCount; ++i) {
          // The first matching index is stored in settings and switched to. If no camera matches,
          // the facing flag stays flipped but the active camera and stored index are unchanged.
          if (preview.frontFacing && preview.cameraView.cameras.getFacing(i) == CameraConfig.Facing.FACING_FRONT || !preview.frontFacing && preview.cameraView.cameras.getFacing(i) == CameraConfig.Facing.FACING_BACK) {
            preview.settings.cameraIndex = i;
            preview.cameraView.switchCamera(i);
            break;
          }
        }

        // Returning here has the same effect as break, because nothing follows the switch.
        return;
      }

      case 14: {
        CreatePasswordFragment createPasswordFragment = (CreatePasswordFragment) this.target;
        FragmentActivity activity = createPasswordFragment.getActivity();
        FragmentCreatePasswordBinding binding = createPasswordFragment.binding;
        // Hides the keyboard from the password field before leaving the screen.
        DateFormats.hideKeyboard(activity, binding.customViewPassword.getBinding().editText);
        FragmentActivity currentActivity = createPasswordFragment.getActivity();
        // The activity is read again, and back navigation is skipped when the fragment is no
        // longer attached.
        if (currentActivity != null) {
          currentActivity.onBackPressed();
        }
        break;
      }

      case 15: {
        GuestUserSignupFragment guestUserSignupFragment = (GuestUserSignupFragment) this.target;
        guestUserSignupFragment.getTracker().track(AnalyticsEvent.GUEST_START_SCREEN_CLICK_FB);
        // Offline clicks only post NO_INTERNET to the error LiveData. Online clicks set loading
        // and post true to facebookLogin, whose observers are notified on the main thread.
        if (AppUtils.isNetworkConnected()) {
          guestUserSignupFragment.getViewModel().setLoading(true);
          guestUserSignupFragment.getViewModel().facebookLogin.postValue(true);
        } else {
          guestUserSignupFragment.getViewModel().getErrorLiveData().postValue("NO_INTERNET");
        }
        break;
      }

      case 16: {
        UserLandingFragment userLandingFragment = (UserLandingFragment) this.target;
        userLandingFragment.getTracker().track(AnalyticsEvent.SISU_START_SCREEN_CLICK_GOOGLE);
        // Same network gate as the Facebook case. Here sign-in starts directly through the helper,
        // with this fragment passed along, but only when there is a host activity.
        if (AppUtils.isNetworkConnected()) {
          userLandingFragment.getViewModel().setLoading(true);
          FragmentActivity activity = userLandingFragment.getActivity();
          if (activity != null) {
            GoogleSignInHelper.getInstance().signIn(activity, userLandingFragment);
          }
        } else {
          userLandingFragment.getViewModel().getErrorLiveData().postValue("NO_INTERNET");
        }
        break;
      }

      case 17: {
        FindFriendsHostFragment findFriendsHostFragment = (FindFriendsHostFragment) this.target;
        findFriendsHostFragment.handleAction("LAUNCH_FACEBOOK_FRIENDS");
        break;
      }

      case 18:
        // Launches a ListenerDispatcher of kind 25 that wraps this holder, using the holder's own
        // activity.
        FragmentLauncher.launch(((ItemHolder) this.target).activity, new ListenerDispatcher((ItemHolder) this.target, 25));
        break;
      case 19: {
        ShoppingCartsOverviewFragment shoppingCartsOverviewFragment = (ShoppingCartsOverviewFragment) this.target;
        shoppingCartsOverviewFragment.getClass();
        analytics.Analytics.getInstance().track(AnalyticsEvent.CARTS_OVERVIEW_BUTTON_BROWSE_MARKET);
        // Tracks the browse-market event, then opens the market from the fragment's context.
        MarketNavigator.openMarket(shoppingCartsOverviewFragment.getContext());
        break;
      }

      case 20: {
        BoxedContentActivity boxedContentActivity = (BoxedContentActivity) this.target;
        // The first event records the flow type on the Box content page. The else branch later
        // records a second Continue event typed Signup on the Preview page.
        boxedContentActivity.analytics.track(boxedContentActivity.getTrackingEvent(), "Club ID", boxedContentActivity.wineClubId, "Type", boxedContentActivity.getFlowType(), "Page", "Box content", "Action", "Continue");
        // When reached from the previous-order issue flow, the screen only closes. Otherwise it
        // forwards the club id, club, mixed case and price tier to the order summary, then closes.
        if (boxedContentActivity.getIntent().getBooleanExtra("FROM_WINE_CLUB_PRV_ORDER_ISSUE_FLOW", false)) {
          boxedContentActivity.supportFinishAfterTransition();
        } else {
          Intent intent = new Intent(boxedContentActivity, WineClubOrderSummaryActivity.class);
          intent.putExtra("wine_club_id", boxedContentActivity.wineClubId);
          intent.putExtra("wine_club", boxedContentActivity.wineClub);
          intent.putExtra("mixed_case", boxedContentActivity.mixedCase);
          intent.putExtra("price_tier", boxedContentActivity.priceTier);
          boxedContentActivity.startActivity(intent);
          boxedContentActivity.supportFinishAfterTransition();
          boxedContentActivity.analytics.track(boxedContentActivity.getTrackingEvent(), "Club ID", boxedContentActivity.wineClubId, "Type", "Signup", "Page", "Preview", "Action", "Continue");
        }
        break;
      }

      case 21: {
        GrapeDetailActivity grapeDetailActivity = (GrapeDetailActivity) this.target;
        grapeDetailActivity.expandContent(true);
        break;
      }

      case 22: {
        MixedCaseActivity mixedCaseActivity = (MixedCaseActivity) this.target;
        // Starts checkout with Google Pay as the payment method. What the true argument controls
        // is decided inside startCheckout.
        mixedCaseActivity.startCheckout(PaymentMethodType.GOOGLE_PAY, true);
        break;
      }

      case 23: {
        OptionalFeedbackActivityWithBottomSheetBehaviour optionalFeedbackActivityWithBottomSheetBehaviour = (OptionalFeedbackActivityWithBottomSheetBehaviour) this.target;
        optionalFeedbackActivityWithBottomSheetBehaviour.getClass();
        Intent intent = new Intent();
        // Returns the trimmed feedback text, which may be empty, under OPTIONAL_FEEDBACK_TEXT with
        // RESULT_OK before closing.
        intent.putExtra("OPTIONAL_FEEDBACK_TEXT", optionalFeedbackActivityWithBottomSheetBehaviour.feedbackInput.getText().toString().trim());
        optionalFeedbackActivityWithBottomSheetBehaviour.setResult(Activity.RESULT_OK, intent);
        optionalFeedbackActivityWithBottomSheetBehaviour.supportFinishAfterTransition();
        break;
      }

      case 24: {
        OrderHistoryParent orderHistoryParent = (OrderHistoryParent) this.target;
        // Reloads only when there is an active network.
        if (orderHistoryParent.connectivityLiveData.connectivityManager.getActiveNetwork() != null) {
          // Checking for child 1 and switching to child 0 happen under one lock on the activity,
          // so a quick second click finds child 0 and does not start another load.
          synchronized (orderHistoryParent) {
            if (orderHistoryParent.viewFlipper.getDisplayedChild() == 1) {
              orderHistoryParent.viewFlipper.setDisplayedChild(0);
              orderHistoryParent.loadPurchaseOrder();
            }
          }
        }
        break;
      }

      case 25: {
        ReferralCodeActivity referralCodeActivity = (ReferralCodeActivity) this.target;
        referralCodeActivity.submitCode();
        break;
      }

      case 26: {
        SignalPriceRangeSelectorActivity signalPriceRangeSelectorActivity = (SignalPriceRangeSelectorActivity) this.target;
        signalPriceRangeSelectorActivity.getClass();
        Intent intent = new Intent();
        PriceRange range = signalPriceRangeSelectorActivity.priceRange;
        // The currency code is null when no price range is loaded. Min and max come from the
        // activity's getters and return with RESULT_OK.
        intent.putExtra("CurrencyCode", range != null ? range.currency : null);
        intent.putExtra("ARG_MIN_PRICE", signalPriceRangeSelectorActivity.getMinPrice());
        intent.putExtra("ARG_MAX_PRICE", signalPriceRangeSelectorActivity.getMaxPrice());
        signalPriceRangeSelectorActivity.setResult(Activity.RESULT_OK, intent);
        signalPriceRangeSelectorActivity.supportFinishAfterTransition();
        break;
      }

      case 27: {
        UGCReportTypeWithBottomSheetBehaviour uGCReportTypeWithBottomSheetBehaviour = (UGCReportTypeWithBottomSheetBehaviour) this.target;
        uGCReportTypeWithBottomSheetBehaviour.supportFinishAfterTransition();
        break;
      }

      case 28: {
        UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.target;
        ViewPager2 viewPager = userPreferenceActivity.binding.pager;
        // Scrolls the pager, with animation, to the position the adapter gives the dislike
        // section. The adapter must be a PreferenceSection or the cast throws.
        viewPager.setCurrentItem(((PreferenceSection) viewPager.getAdapter()).getPosition(PreferenceSection.SectionState.DISLIKE), true);
        break;
      }

      default:  {
        // Every kind not matched above lands here, so target must be a WineClubPreviewBaseActivity
        // for all of those kinds.
        WineClubPreviewBaseActivity wineClubPreviewBaseActivity = (WineClubPreviewBaseActivity) this.target;
        wineClubPreviewBaseActivity.continueToCheckout();
      }
    }

  }
}
