/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: each instance pairs
 * a target object with an integer type, and onClick casts the target to the class that type
 * expects and runs that screen's action. The handlers validate the checkout shipping step, dismiss
 * dialogs, launch activities with extras, prompt for storage permission, track analytics, save or
 * share a referral, animate a wine club view and reset list selections. The type and target are
 * fixed at construction and never change, so the caller must pair them correctly; a mismatched
 * pair fails with ClassCastException on the first click. Any type outside 0 to 28 runs the default
 * upselling handler.
 */
package app.checkout;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import com.soltator.CoreApplication;
import com.soltator.activities.CellarListActivity;
import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.checkout.AddressesActivity;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.CheckoutShippingActivity;
import com.soltator.checkout.activities.FinalDeliveryAddressConfirmationActivity;
import com.soltator.checkout.activities.Info3DSActivity;
import com.soltator.dialogfragments.DisplayInfoDialogFragment;
import com.soltator.fragments.FilterTypeFragment;
import com.soltator.fragments.MediaStoreFragment;
import com.soltator.fragments.UserScanFragment;
import com.soltator.fragments.sisu.GuestUserWarningFragment;
import com.soltator.fragments.sisu.UserSignInFragment;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.DisplayFields;
import com.soltator.jsonModels.address.Shipping;
import com.soltator.marketsection.MarketFragment;
import com.soltator.marketsection.UpsellingFragment;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.RegionDetailActivity;
import com.soltator.marketsection.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.marketsection.activities.WineClubMainActivity;
import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.InstructionsBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.ShippingOptionsBackend;

import app.payment.MultiRunnable;
import bp.ItemHolder;
import api.CountryCodeHelper;
import dq.SelectableItem;
import app.callbacks.ReferralCallback;
import app.callbacks.WineClubAnimatorEndListener;
import app.callbacks.WineDetailBaseActivity;
import app.market.ListItemFragment;
import app.market.LocationViewHolder;
import market.MixedCaseSelectionController;
import market.WineClubBoxBinder;
import hp.ExpandableTextAdapter;
import ip.UpsellingSheet;
import analytics.Analytics;
import android.app.Activity;
import android.content.Context;
import app.analytics.LoginSource;
import app.ui2.PasswordCreatePrompt;
import app.friends.ProfileAdapter;
import app.friends.ProfileFragment2;
import app.friends.SearchAllFragment;
import rw.NoOpCallback;
import sd.DeferredClick;
import checkout.AddressSection;
import checkout.CheckoutHelper;
import checkout.InfoDialogs;
import checkout.PaymentSection;
import app.support.ActionRunner;
import app.support.AppConfig;
import app.support.ExtraKeys;
import x30.SignInBinding;
import xo.BaseFriendsFragment;
import xo.FriendsStoriesFragmentRate;
import xo.InviteContactsFragment;
import app.dalrorel.SelectableListAdapter;
import app.support.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared click listener; {@code type} selects which handler runs for {@code target}.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 through 28 have their own case, and every other
     * value, including negatives, runs the default branch.
     */
    public final int type;
    /**
     * The object the chosen branch acts on; it is stored untyped and cast inside onClick, so it
     * must be an instance of the class that the branch for type casts to.
     */
    public final Object target;

    /**
     * Argument order is target first, then type, the reverse of the field order; nothing is
     * checked here, so a wrong pairing only surfaces when the view is clicked.
     */
    public MultiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Every case ends in a return, so exactly one handler runs per click; the clicked view is
     * passed on only by the item holder branch and the wine club animation branch.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object source = this.target;
        switch (type) {
            case 0:
                // Shipping step continue: hides the keyboard, stops if address fields or required
                // delivery instructions are invalid, then either advances or asks the helper to
                // confirm the address, depending on whether the address format demands validation.
                CheckoutShippingActivity checkoutActivity = (CheckoutShippingActivity) source;
                checkoutActivity.getClass();
                // Any failure while hiding the keyboard is swallowed, for example a null current
                // focus whose getWindowToken call would throw, so validation still runs.
                try {
                    ((InputMethodManager) checkoutActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(checkoutActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception unused) {
                }
                // Field validation runs before the instructions check and its result is kept, so
                // both problems are flagged in the same click instead of one at a time.
                boolean hasInvalidFields = checkoutActivity.checkoutHelper.hasInvalidFields();
                // Stays false when any link of the cart, merchant, shipping options, instructions
                // chain is null, so a missing chain never blocks the step.
                boolean instructionsMissing = false;
                CartBackend cartBackend = checkoutActivity.cart;
                if (cartBackend != null) {
                    MerchantBackend merchantBackend = cartBackend.merchant;
                    if (merchantBackend != null) {
                        ShippingOptionsBackend shippingOptionsBackend = merchantBackend.shipping_options;
                        if (shippingOptionsBackend != null) {
                            InstructionsBackend instructionsBackend = shippingOptionsBackend.deliveryInstructions;
                            if (instructionsBackend != null) {
                                // A null support value, any value other than 2, or non-empty text
                                // all pass; for example support 2 with empty input marks the field
                                // and sets instructionsMissing.
                                Integer num = instructionsBackend.support;
                                // Delivery instructions are required here but were left empty
                                if (num != null && num.intValue() == 2 && TextUtils.isEmpty(checkoutActivity.deliveryInstructionsInput.getText())) {
                                    // The field is highlighted at once, while the runnable is
                                    // queued on the content view rather than run inline.
                                    checkoutActivity.deliveryInstructionsInput.setRubyColor();
                                    checkoutActivity.contentView.post(new androidx.activity.g_2(checkoutActivity, 23));
                                    instructionsMissing = true;
                                }
                            }
                        }
                    }
                }
                // Either failure ends the click with no navigation and no step tracking.
                if (hasInvalidFields || instructionsMissing) {
                    return;
                }
                // Two flows exist: a backend cart in cart or a local shoppingCart; cart wins when
                // both are set, and with neither the click does nothing after validation.
                CartBackend cartBackend2 = checkoutActivity.cart;
                if (cartBackend2 != null) {
                    boolean mustValidate = false;
                    AddressFormat addressFormat = checkoutActivity.checkoutHelper.addressFormat;
                    DisplayFields displayFields;
                    Shipping shipping;
                    // must_validate only counts when the whole format, display fields, shipping
                    // chain is present; any null link means the address is not confirmed first.
                    if (addressFormat != null && (displayFields = addressFormat.display_fields) != null && (shipping = displayFields.shipping) != null && shipping.must_validate) {
                        mustValidate = true;
                    }
                    if (!mustValidate) {
                        // Without required validation the step advances directly, passing the step
                        // label and true to goToNextStep.
                        checkoutActivity.goToNextStep("Shipping info", true);
                        return;
                    }
                    // Records the move from the shipping step to address confirmation before the
                    // helper starts confirming.
                    CheckoutHelper.trackStep("Shipping info", "Address Confirmation", cartBackend2);
                    CheckoutHelper checkoutHelper = checkoutActivity.checkoutHelper;
                    // cart is read again and null-checked even though it was non-null above; the
                    // id sent is the cart id here, while the shopping cart branch below sends
                    // null.
                    CartBackend cartBackend3 = checkoutActivity.cart;
                    Long cartId;
                    if (cartBackend3 == null) {
                        cartId = null;
                    } else {
                        cartId = cartBackend3.id;
                    }
                    checkoutHelper.confirmAddress(cartId);
                    return;
                }
                // The shopping cart flow mirrors the cart flow but calls submitAddress instead of
                // goToNextStep, records no step and confirms with a null cart id.
                if (checkoutActivity.shoppingCart != null) {
                    CheckoutHelper checkoutHelper2 = checkoutActivity.checkoutHelper;
                    AddressFormat addressFormat2 = checkoutHelper2.addressFormat;
                    DisplayFields displayFields2;
                    Shipping shipping2;
                    if (addressFormat2 == null || (displayFields2 = addressFormat2.display_fields) == null || (shipping2 = displayFields2.shipping) == null || !shipping2.must_validate) {
                        checkoutActivity.submitAddress();
                        return;
                    }
                    checkoutHelper2.confirmAddress(null);
                    return;
                }
                return;
            case 1:
                // Address confirmation continue: tracks the event, then closes the screen with its
                // exit transition.
                FinalDeliveryAddressConfirmationActivity finalDeliveryAddressConfirmationActivity = (FinalDeliveryAddressConfirmationActivity) source;
                // The Kotlin check throws when the target is null, so a listener built with a null
                // target fails here on click.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(finalDeliveryAddressConfirmationActivity, "this$0");
                finalDeliveryAddressConfirmationActivity.trackEvent(Analytics.AnalyticsEvent.CHECKOUT_ADDRESS_CONFIRMATION_CONTINUE);
                finalDeliveryAddressConfirmationActivity.supportFinishAfterTransition();
                return;
            case 2:
                AddressSection addressSection = (AddressSection) source;
                addressSection.getClass();
                // Opens the address list for the section's cart; reading cart.id requires cart to
                // be non-null at click time.
                Intent intent = new Intent(addressSection.context, AddressesActivity.class);
                intent.putExtra("ARG_SHOPPING_CART_ID", addressSection.cart.id);
                addressSection.context.startActivity(intent);
                return;
            case 3:
                PaymentSection paymentSection = (PaymentSection) source;
                // Opens the 3DS info screen from the payment section's context with no extras.
                paymentSection.context.startActivity(new Intent(paymentSection.context, Info3DSActivity.class));
                return;
            case 4:
                int dialogIndex = DisplayInfoDialogFragment.DEFAULT_INDEX;
                // Only dismisses the info dialog after the target null check.
                DisplayInfoDialogFragment displayInfoDialogFragment = (DisplayInfoDialogFragment) source;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayInfoDialogFragment, "this$0");
                displayInfoDialogFragment.dismiss();
                return;
            case 5:
                // Dismisses the password prompt after the same target null check used by the other
                // Kotlin-backed branches.
                PasswordCreatePrompt passwordCreatePrompt = (PasswordCreatePrompt) source;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(passwordCreatePrompt, "this$0");
                passwordCreatePrompt.dismiss();
                return;
            case 6:
                // Rebuilds the filter rows from the fragment's current selection and applies only
                // the differences between the old and new lists.
                FilterTypeFragment.FilterAdapter filterAdapter = (FilterTypeFragment.FilterAdapter) source;
                FilterTypeFragment filterTypeFragment = filterAdapter.outer;
                ArrayList newItems = filterTypeFragment.filterProvider.buildItems(filterTypeFragment.selection);
                // The diff is computed against the old list before items is replaced, and updates
                // are dispatched after the swap, so the adapter already holds the new list when
                // the notifications arrive.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(filterAdapter.new DiffCallback(filterAdapter.items, newItems));
                filterAdapter.items = newItems;
                diffResult.dispatchUpdatesTo(filterAdapter);
                return;
            case 7:
                MediaStoreFragment mediaStoreFragment = (MediaStoreFragment) source;
                // Nothing happens while the fragment is detached, since both paths need its
                // activity.
                if (mediaStoreFragment.getActivity() != null) {
                    // When a rationale should be shown the permission can still be requested
                    // in-app, so it asks again with request code 1; when this returns false, which
                    // includes a user who chose not to be asked again, the app's settings page is
                    // opened instead.
                    if (mediaStoreFragment.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                        androidx.core.app.ActivityCompat.requestPermissions(mediaStoreFragment.getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
                        return;
                    }
                    Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package: URI points the settings screen at this app's own details page,
                    // built from the activity's package name.
                    intent2.setData(Uri.parse("package:" + mediaStoreFragment.getActivity().getPackageName()));
                    mediaStoreFragment.startActivity(intent2);
                    return;
                }
                return;
            case 8:
                ProfileAdapter.ProfileViewHolder profileViewHolder = (ProfileAdapter.ProfileViewHolder) source;
                // Only acts when the adapter has a user; the adapter's listener must be a
                // ProfileFragment2, whose scan count is sent as the number of wines before the
                // cellar list opens with the adapter's fab transition.
                if (profileViewHolder.adapter.user != null) {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "My cellar", "Number of wines", ((ProfileFragment2) profileViewHolder.adapter.listener).scanCount);
                    ProfileAdapter.startWithFabTransition(profileViewHolder.adapter, new Intent(profileViewHolder.adapter.fragment.getActivity(), CellarListActivity.class));
                    return;
                }
                return;
            case 9:
                SearchAllFragment searchAllFragment = (SearchAllFragment) source;
                searchAllFragment.getClass();
                // Hands over to the full search screen, passing the last query as Initial_query
                // and the search screen class name as the from extra.
                Intent intent3 = new Intent(searchAllFragment.getActivity(), SearchWineActivity.class);
                intent3.putExtra("from", SearchWineActivity.class.getName());
                intent3.putExtra("Initial_query", searchAllFragment.lastQuery);
                searchAllFragment.startActivity(intent3);
                return;
            case 10:
                UserScanFragment userScanFragment = (UserScanFragment) source;
                // getActivity must be non-null here, because the result is set and the screen
                // finished without a check.
                FragmentActivity activity = userScanFragment.getActivity();
                Intent intent4 = new Intent();
                intent4.putExtra("action_request", MoodImageDetailsActivity.ActionRequest.RATE_NOW);
                // The caller receives RATE_NOW as the requested action.
                activity.setResult(Activity.RESULT_OK, intent4);
                activity.supportFinishAfterTransition();
                // Tracking runs after the finish is requested, so it is sent even as the screen
                // closes.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_REVIEW);
                return;
            case 11:
                GuestUserWarningFragment guestUserWarningFragment = (GuestUserWarningFragment) source;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(guestUserWarningFragment, "this$0");
                ComponentActivity activity2 = guestUserWarningFragment.getActivity();
                // A detached fragment has no activity, so the click is ignored; otherwise it
                // behaves like the back button.
                if (activity2 != null) {
                    activity2.onBackPressed();
                    return;
                }
                return;
            case 12:
                UserSignInFragment userSignInFragment = (UserSignInFragment) source;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userSignInFragment, "this$0");
                // The event depends on whether the view model is in guest mode, and it is sent
                // even when offline.
                userSignInFragment.getTracker().track(userSignInFragment.getViewModel().isGuest() ? Analytics.AnalyticsEvent.GUEST_LOGIN_SCREEN_FB_CLICK : Analytics.AnalyticsEvent.SISU_LOGIN_SCREEN_FB_CLICK);
                // Offline, the error live data receives NO_INTERNET and no login starts.
                if (AppUtils.isNetworkConnected()) {
                    SignInBinding signInBinding = userSignInFragment.binding;
                    if (signInBinding != null) {
                        // Clears the previous error, shows loading, then posts true to
                        // facebookLogin for its observers.
                        signInBinding.errorText.setText("");
                        userSignInFragment.getViewModel().setLoading(true);
                        userSignInFragment.getViewModel().facebookLogin.postValue(Boolean.TRUE);
                        return;
                    }
                    // A null binding makes the Kotlin helper throw
                    // UninitializedPropertyAccessException, so the following line is never
                    // reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                userSignInFragment.getViewModel().getErrorLiveData().postValue("NO_INTERNET");
                return;
            case 13:
                // The target is cast as FriendsStoriesFragmentRate but used through
                // BaseFriendsFragment; the runnable is handed to ActionRunner with the fragment's
                // host activity.
                BaseFriendsFragment friendsFragment = (FriendsStoriesFragmentRate) source;
                ActionRunner.run(friendsFragment.hostActivity, new MultiRunnable(friendsFragment, 24));
                return;
            case 14:
                InviteContactsFragment inviteContactsFragment = (InviteContactsFragment) source;
                // Delegates to the fragment's own handleAction with a fixed action string.
                inviteContactsFragment.handleAction("LAUNCH_GMAIL_CONTACTS");
                return;
            case 15:
                ItemHolder itemHolder = (ItemHolder) source;
                // Passes both the holder and the clicked view into a DeferredClick, run through
                // ActionRunner with the holder's context.
                ActionRunner.run(itemHolder.context, new DeferredClick(2, itemHolder, view));
                return;
            case 16:
                MarketFragment marketFragment = (MarketFragment) source;
                marketFragment.onActionClick();
                return;
            case 17:
                WineDetailBaseActivity wineDetailBaseActivity = (WineDetailBaseActivity) source;
                ExtraKeys extraKeys = WineDetailBaseActivity.GRID_CONFIG;
                // Cases 17, 19 and 21 share this shape: each opens its page with true.
                wineDetailBaseActivity.openPage(true);
                return;
            case 18:
                ReferralCodeActivity referralCodeActivity = (ReferralCodeActivity) source;
                // The same button either saves a new email or shares the referral, depending on
                // isEditingEmail.
                if (referralCodeActivity.isEditingEmail) {
                    String email = referralCodeActivity.emailInputLayout.getEditText().getText().toString();
                    // Uses the platform EMAIL_ADDRESS pattern; text without a domain part fails
                    // and shows the field error without sending any request.
                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        // The progress view stays up while the referral request is
                        // pending.
                        referralCodeActivity.progressView.setVisibility(View.VISIBLE);
                        CountryCodeHelper.getInstance();
                        // The referral is created asynchronously and ReferralCallback receives the
                        // activity and email; the email is saved in preferences and tracked right
                        // away, before the request completes.
                        CountryCodeHelper.getRestInterface().createReferral(email).enqueue(new ReferralCallback(referralCodeActivity, email));
                        referralCodeActivity.preferences.edit().putString("referral entered email", email).apply();
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Referral program", "Action", "Email changed", "New email", email);
                        return;
                    }
                    CheckoutHelper.showFieldError(referralCodeActivity, referralCodeActivity.emailInputLayout, referralCodeActivity.getString(R.string.error_email));
                    return;
                }
                // Share path: reports the share to the backend with a no-op callback so its result
                // is ignored, tracks the action and starts a session with the referral-share
                // source before building the share intent.
                CountryCodeHelper.getRestInterface().shareReferral(referralCodeActivity.referral.short_link_code).enqueue(new NoOpCallback());
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Referral program", "Action", "Share button");
                CoreApplication.instance.onSessionStarted(LoginSource.REFERRAL_SHARE);
                Intent intent5 = new Intent();
                intent5.setAction("android.intent.action.SEND");
                intent5.putExtra("android.intent.extra.TITLE", referralCodeActivity.getString(com.soltator.marketsection.R.string.refer_a_friend_share_title));
                // The subject string is formatted with the referral_percent_friend config value
                // read as a long.
                intent5.putExtra("android.intent.extra.SUBJECT", referralCodeActivity.getString(com.soltator.marketsection.R.string.refer_a_friend_share_subject, AppConfig.getInstance().getLong("referral_percent_friend")));
                // The claim link is parsed as HTML in legacy mode 0 and sent as styled text with
                // the text/html type.
                intent5.putExtra("android.intent.extra.TEXT", Html.fromHtml(referralCodeActivity.referral.claim_link, 0));
                intent5.setType("text/html");
                // A chooser is always shown with the same share title, so the user picks the
                // target app each time.
                referralCodeActivity.startActivity(Intent.createChooser(intent5, referralCodeActivity.getString(com.soltator.marketsection.R.string.refer_a_friend_share_title)));
                return;
            case 19:
                RegionDetailActivity regionDetailActivity = (RegionDetailActivity) source;
                regionDetailActivity.openPage(true);
                return;
            case 20:
                ((ReportSubmittedActivityWithBottomSheetBehaviour) source).supportFinishAfterTransition();
                return;
            case 21:
                StyleDetailActivity styleDetailActivity = (StyleDetailActivity) source;
                styleDetailActivity.openPage(true);
                return;
            case 22:
                WineClubMainActivity wineClubMainActivity = (WineClubMainActivity) source;
                // Tracks the join before navigating; the preview receives the club id, and this
                // screen then finishes so it is not left on the back stack.
                wineClubMainActivity.analytics.track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", wineClubMainActivity.clubId, "Type", "Signup", "Page", "Main page", "Action", "Join");
                Intent intent6 = new Intent(wineClubMainActivity, WineClubPreviewActivity.class);
                intent6.putExtra("wine_club_id", wineClubMainActivity.clubId);
                wineClubMainActivity.startActivity(intent6);
                wineClubMainActivity.supportFinishAfterTransition();
                return;
            case 23:
                ((WineClubPresentationActivity) source).getClass();
                // Move and stretch the clicked view onto the anchor view
                ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("translationX", new float[]{0.0f, (((WineClubPresentationActivity) source).binding.anchorView.getWidth() / 2.0f + ((WineClubPresentationActivity) source).binding.anchorView.getX()) - (view.getWidth() / 2.0f + view.getX())}), PropertyValuesHolder.ofFloat("translationY", new float[]{0.0f, ((WineClubPresentationActivity) source).binding.anchorView.getY() - view.getY()}), PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, (float) ((WineClubPresentationActivity) source).binding.anchorView.getWidth() / view.getWidth()}));
                // translationX aligns the centres: with the anchor at x 100 and width 200 and the
                // view at x 20 and width 40, it is 200 minus 40, giving 160; translationY aligns
                // the top edges, and scaleX is anchor width over view width, 200 / 40 = 5.
                ofPropertyValuesHolder.setDuration(250L);
                ofPropertyValuesHolder.start();
                // The end listener is registered with the activity and the clicked view, while the
                // next USP tracking is sent immediately rather than when the animation ends.
                ofPropertyValuesHolder.addListener(new WineClubAnimatorEndListener((WineClubPresentationActivity) source, view));
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", ((WineClubPresentationActivity) source).clubId, "Type", "Signup", "Page", "Get to know the basics", "Action", "Next USP");
                return;
            case 24:
                // Clears every selection, then reports the full list to the adapter's listener and
                // redraws all rows; nothing happens when the adapter or its items are null, and an
                // empty list still triggers the callback and refresh.
                SelectableListAdapter listAdapter = ((ListItemFragment) source).adapter;
                List<SelectableItem> items;
                if (listAdapter != null && (items = listAdapter.items) != null) {
                    for (SelectableItem item : items) {
                        if (item.selected) {
                            item.selected = false;
                        }
                    }
                    listAdapter.listener.onSelectionChanged(listAdapter.items);
                    listAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 25:
                LocationViewHolder locationViewHolder = (LocationViewHolder) source;
                // An empty or null map string is ignored; a non-empty one is parsed and opened as
                // a VIEW intent, so it must be a URI some installed app can handle.
                if (!TextUtils.isEmpty(locationViewHolder.location.map)) {
                    locationViewHolder.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(locationViewHolder.location.map)));
                    return;
                }
                return;
            case 26:
                MixedCaseSelectionController mixedCaseSelectionController = (MixedCaseSelectionController) source;
                mixedCaseSelectionController.getClass();
                Analytics analytics = Analytics.getInstance();
                Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
                // Twelve slots hold six key-value pairs; a status slot holds null when its status,
                // box or box status is missing, so the key stays in the array with a null value.
                Serializable[] serializableArr = new Serializable[12];
                serializableArr[0] = "Club ID";
                serializableArr[1] = mixedCaseSelectionController.clubId;
                serializableArr[2] = "Subscription status";
                // subscriptionInfo itself must be non-null; only the status and boxes inside it
                // are null-checked.
                SubscriptionStatus subscriptionStatus = mixedCaseSelectionController.subscriptionInfo.status;
                String subscriptionStatusName;
                if (subscriptionStatus == null) {
                    subscriptionStatusName = null;
                } else {
                    subscriptionStatusName = subscriptionStatus.getTrackingName();
                }
                serializableArr[3] = subscriptionStatusName;
                serializableArr[4] = "Previous box status";
                WineClubBox wineClubBox = mixedCaseSelectionController.subscriptionInfo.boxPrevious;
                BoxStatus previousBoxStatus;
                String previousBoxStatusName;
                if (wineClubBox != null && (previousBoxStatus = wineClubBox.status) != null) {
                    previousBoxStatusName = previousBoxStatus.getTrackingName();
                } else {
                    previousBoxStatusName = null;
                }
                serializableArr[5] = previousBoxStatusName;
                serializableArr[6] = "Next box status";
                WineClubBox wineClubBox2 = mixedCaseSelectionController.subscriptionInfo.boxNext;
                String nextBoxStatusName;
                if (wineClubBox2 == null) {
                    nextBoxStatusName = null;
                } else {
                    BoxStatus nextBoxStatus = wineClubBox2.status;
                    if (nextBoxStatus == null) {
                        nextBoxStatusName = null;
                    } else {
                        nextBoxStatusName = nextBoxStatus.getTrackingName();
                    }
                }
                serializableArr[7] = nextBoxStatusName;
                serializableArr[8] = "Type";
                serializableArr[9] = "Subscription management";
                serializableArr[10] = "Action";
                serializableArr[11] = "Box content";
                analytics.track(analyticsEvent, serializableArr);
                // After tracking, opens the mixed case screen with the controller's mixedCase as
                // an extra.
                Intent intent7 = new Intent(mixedCaseSelectionController.context, MixedCaseActivity.class);
                intent7.putExtra("mixed_case", mixedCaseSelectionController.mixedCase);
                mixedCaseSelectionController.context.startActivity(intent7);
                return;
            case 27:
                ((MarketSectionActivity) ((WineClubBoxBinder) source).presenter).openBox();
                return;
            case 28:
                ExpandableTextAdapter.ViewHolder textViewHolder = (ExpandableTextAdapter.ViewHolder) source;
                // Lifts the line limit and removes the read more button and its listener, so the
                // description expands once and the button cannot fire again.
                textViewHolder.descriptionText.setLines(-1);
                textViewHolder.descriptionText.setMaxLines(Integer.MAX_VALUE);
                textViewHolder.readMoreButton.setVisibility(View.GONE);
                textViewHolder.readMoreButton.setOnClickListener(null);
                return;
            default:
                // Every unmatched type lands here; the target must implement UpsellingSheet.Host
                // and also be an UpsellingFragment, whose info text and link are shown through
                // InfoDialogs.
                UpsellingSheet.Host upsellingHost = (UpsellingSheet.Host) source;
                UpsellingFragment upsellingFragment = (UpsellingFragment) upsellingHost;
                InfoDialogs.show(upsellingFragment.infoText, upsellingFragment.infoLink);
                return;
        }
    }
}
