/*
 * Routes every click in several screens through one View.OnClickListener. The constructor stores a
 * host object and an integer type, and onClick switches on that type, casts the host to the class
 * that type expects and runs that screen's action. The actions include opening activities with
 * extras and transitions, tracking analytics events, dismissing dialogs and popups, and a longer
 * path that records the wines of a confirmed order in the local database. Whoever creates the
 * listener must pair the type and target correctly: a mismatch only shows up as a
 * ClassCastException when the view is clicked. Any type outside 0 to 28 falls through to the
 * default branch.
 */
package app.binders;

import android.app.ActivityOptions;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.soltator.CoreApplication;
import com.soltator.activities.EditorNoteActivity;
import com.soltator.activities.ShowImageActivity;
import com.soltator.activities.ShowProfileImageActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.DeliveryInstructionsActivityWithBottomSheetBehaviour;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PlaceDao;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.dialogfragments.ChangeAccountDialogFragment;
import com.soltator.dialogfragments.SelectCountryAndStateWithSearchDialogFragment;
import com.soltator.fragments.ContinueAccountBaseSlide;
import com.soltator.fragments.StoryCaptureCameraFragment;
import com.soltator.fragments.VintageBaseFragment;
import com.soltator.fragments.sisu.EnterEmailFragment;
import com.soltator.fragments.sisu.GuestUserSignupFragment;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.TopStory;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.DalroRelSearchSignalBaseActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubManagementPreviewActivity;
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.models.VoucherCode;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.views.OvalImageView;
import com.soltator.workers.AddCellarRecordWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import analytics.Analytics;
import app.callbacks.WineDetailBaseActivity;
import app.callbacks4.ChangeAccountCallback;
import app.checkout.BillingAddressActivity;
import app.checkout.AddressFinderListener;
import app.checkout.OrderSummaryActivity2;
import app.checkout.VintageSyncTask;
import app.dispatch.CallbackDispatcher;
import app.friends.HomeFeedFragment2;
import app.friends.ProfileAdapter;
import app.friends.ProfileFragment2;
import app.market.PreferenceSection;
import app.support.FragmentLauncher;
import app.support.GoogleSignInHelper;
import app.support.ImageUrlUtils;
import app.support.PlaceHelper;
import app.support.PopupMenuHolder;
import app.support.ShareRequest;
import app.ui2.CreateNewPasswordPrompt;
import app.wine.helpers.AppHelpers;
import bindings.TopStoryBinding;
import org.greenrobot.eventbus.EventBus;
import cards.ItemHolder;
import checkout.AddressLocator;
import checkout.CheckoutTracking;
import checkout.ConfirmationLinkView;
import checkout.DeliveryInstructionsHelper;
import checkout.PromoCodeView;
import androidx.core.app.ActivityOptionsCompat;
import support.ContactSupport;
import androidx.core.content.ContextCompat;
import database.DatabaseHelper;
import events.OpenProfileEvent;
import events.UserVintageCreatedEvent;
import feed.TopStoryHolder;
import payment.PaymentMethodType;
import app.core.LoginSession;
import androidx.core.util.Pair;
import app.support.AppUtils;
import org.greenrobot.greendao.query.WhereCondition;

import soltator.web.app.R;

/**
 * Holds only the pair given at construction, so one instance performs a single kind of action for
 * a single host.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 each have their own case, and every other
     * value reaches the default case.
     */
    public final int type;
    /**
     * Host of the action, cast in each branch to the class that branch needs. It is never
     * null-checked, so a null target fails as soon as the branch dereferences it.
     */
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each branch returns right after its action, so exactly one action runs per click.
        switch (type) {
        case 0: {
                EditorsNoteBinder host = (EditorsNoteBinder) target;
                // The editor's note screen receives the deal's offer title and note text as
                // extras. overridePendingTransition only affects the transition when called right
                // after startActivity, so the slide-up animation depends on this order.
                Intent intent = new Intent(host.adapter.activity, EditorNoteActivity.class);
                intent.putExtra("arg_offer_title", host.adapter.content.deal.promo_page_information.offer_title);
                intent.putExtra("arg_note", host.adapter.content.deal.promo_page_information.editors_note);
                host.adapter.activity.startActivity(intent);
                host.adapter.activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                return;
            }
        case 1: {
                VintageDetailsLoader wine = (VintageDetailsLoader) target;
                wine.fragment.getActionsMenu().show();
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_SCREEN_ACTION, "Type", "Open actions menu”");
                return;
            }
        case 2: {
                TopStoryHolder host = (TopStoryHolder) target;
                // Tracking runs on every click. The activities screen opens only when the story
                // has at least one activity item, so a null or empty list just tracks.
                TopStory lastShownStory = (TopStory) host.getItem();
                host.tracker.track(Analytics.AnalyticsEvent.FEED_TOP_STORIES_OPEN, "type", ((TopStory) host.getItem()).type.getTrackingTypeName());
                Collection activityItems = lastShownStory.activityItems;
                if (activityItems != null && !activityItems.isEmpty()) {
                    // Collects the id of each activity item in list order. The next screen
                    // receives only these ids, under activity_item_ids.
                    ArrayList ids = new ArrayList();
                    Iterator it = lastShownStory.activityItems.iterator();
                    while (it.hasNext()) {
                        Activity activityItem = (Activity)it.next();
                        ids.add(activityItem.getId());
                    }

                    Intent intent = new Intent();
                    // The target activity is named by a class-name string, so renaming that class
                    // is not caught at compile time. The subtitle is copied from the text
                    // currently shown in the story view.
                    intent.setClassName(((TopStoryBinding) host.binding).root.getContext(), "com.soltator.activities.ActivitiesActivity");
                    intent.putExtra("activity_item_ids", ids);
                    intent.putExtra("subtitle", ((TopStoryBinding) host.binding).subtitleView.getText().toString());
                    ((TopStoryBinding) host.binding).root.getContext().startActivity(intent);
                }

                return;
            }
        case 3: {
                AddressFinderActivity host = (AddressFinderActivity) target;
                // The tap is tracked before the connectivity check, so it is counted even when
                // offline.
                CheckoutTracking.track(host.tracker, Analytics.AnalyticsEvent.SOLTATOR_CHECKOUT_ADDRESS_FINDER_USE_MY_LOCATION);
                // Offline, an error with a home icon is shown, and no location lookup or
                // permission request happens.
                if (!AppUtils.isNetworkConnected()) {
                    host.showError(com.soltator.checkout.R.drawable.ic_home_48, com.soltator.checkout.R.string.address_finder_error_title,
                            com.soltator.checkout.R.string.address_finder_error_subtitle);
                    return;
                }

                AddressLocator helper = host.addressLocator;
                // A result of 0 is PackageManager.PERMISSION_GRANTED. If fine location is already
                // granted, the address is looked up at once; otherwise the request is tracked and
                // the system permission dialog is shown.
                if (ContextCompat.checkSelfPermission(((AddressFinderListener) helper.host).activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    helper.locateAddress();
                } else {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_REQUEST);
                    // The grant result arrives in the activity's permission callback under request
                    // code 123. The lookup is not resumed from this click.
                    androidx.core.app.ActivityCompat.requestPermissions(((AddressFinderListener) helper.host).activity,
                            new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 123);
                }

                return;
            }
        case 4: {
                BillingAddressActivity host = (BillingAddressActivity) target;
                // The editable form replaces the summary in the
                // layout.
                host.binding.billingAddressForm.setVisibility(View.VISIBLE);
                // GONE removes the same-address row from the layout entirely, so it leaves no
                // empty gap above the form.
                host.binding.sameAddressRow.setVisibility(View.GONE);
                return;
            }
        case 5: {
                com.soltator.checkout.activities.DeliveryDetailsBaseActivity host = (com.soltator.checkout.activities.DeliveryDetailsBaseActivity) target;
                // A support value of exactly 1 uses the inline editor. Any other value opens the
                // bottom-sheet activity, which returns its result under request code REQUEST_DELIVERY_INSTRUCTIONS.
                if (host.cart.merchant.shipping_options.deliveryInstructions.support == 1) {
                    DeliveryInstructionsHelper.openEditor(host, host.deliveryInstructionsView.getText());
                } else {
                    // The bottom-sheet screen gets the cart id and the current instructions text,
                    // so it opens prefilled with what the user already typed.
                    long cartId = host.cart.id;
                    String instructions = host.deliveryInstructionsView.getText();
                    Intent intent = new Intent(host, DeliveryInstructionsActivityWithBottomSheetBehaviour.class);
                    intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
                    intent.putExtra("delivery_instructions_text", instructions);
                    host.startActivityForResult(intent, com.soltator.checkout.activities.DeliveryDetailsBaseActivity.REQUEST_DELIVERY_INSTRUCTIONS);
                }

                return;
            }
        case 6: {
                IcePackInfoActivity host = (IcePackInfoActivity) target;
                // Finishes the screen through the support transition call, so a shared-element
                // transition it entered with is reversed instead of the screen closing abruptly.
                host.supportFinishAfterTransition();
                return;
            }
        case 7: {
                OrderConfirmationActivity host = (OrderConfirmationActivity) target;
                // Adds the bottles of the confirmed order to the user's cellar. It finds or
                // creates a place for the merchant, then for each distinct vintage finds or
                // creates the user vintage, links it to the place, inserts a cellar add record,
                // and queues its upload and a vintage sync.
                String merchantName = host.cartBackend.merchant.getName();
                // Looks up a stored place whose name equals the merchant name. limit(1) keeps
                // greenDAO's unique() from throwing when several places share that name.
                org.greenrobot.greendao.query.QueryBuilder placeQuery = DatabaseHelper.getPlaceDao().queryBuilder();
                org.greenrobot.greendao.query.WhereCondition nameCondition = PlaceDao.Properties.Name.eq(merchantName);
                org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
                placeQuery.where(nameCondition, moreConditions);
                placeQuery.limit(1);
                Place place = (Place) placeQuery.unique();

                if (place == null) {
                    // When no place exists, one is created from the merchant name. Its URL is the
                    // merchant's terms URL or, when that is null, a search URL built from the
                    // name. The new place is then reloaded by the returned id.
                    String url = host.cartBackend.merchant.tos_url;
                    if (url == null) {
                        url = "https://www.google.com/search?" + merchantName;
                    }

                    long placeId = PlaceHelper.createPlace(host, merchantName, url);
                    place = DatabaseHelper.getPlaceDao().load(placeId);
                }

                // Maps vintage id to bottle count, skipping items without a vintage. When two
                // items share a vintage, the later item's count replaces the earlier one: items
                // (v7, 2) then (v7, 3) give {v7: 3}.
                HashMap vintageCount = new HashMap();
                Iterator shopItemIter = host.cartBackend.items.iterator();

                while (shopItemIter.hasNext()) {
                    CartItemBackend item = (CartItemBackend)shopItemIter.next();
                    if (item.vintage != null) {
                        vintageCount.put(item.vintage.getId(), item.bottle_count);
                    }
                }

                Iterator vintageIter = vintageCount.keySet().iterator();

                while (vintageIter.hasNext()) {
                    long vintageId = ((Long)vintageIter.next()).longValue();

                    org.greenrobot.greendao.query.QueryBuilder userLabelQuery = DatabaseHelper.getUserVintageDao().queryBuilder();
                    // Matches on both the current user id and the vintage id. If several records
                    // match, the first one in the returned list is used.
                    org.greenrobot.greendao.query.WhereCondition.PropertyCondition userCondition = (WhereCondition.PropertyCondition) UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
                    org.greenrobot.greendao.query.WhereCondition[] vintageConditions = {UserVintageDao.Properties.Vintage_id.eq(vintageId)};
                    userLabelQuery.where(userCondition, vintageConditions);
                    List vintages = userLabelQuery.list();
                    UserVintage userVintage = null;
                    if (vintages != null && !vintages.isEmpty()) {
                        userVintage = (UserVintage)vintages.get(0);
                    }

                    if (userVintage == null) {
                        // When there is no record yet, one is built with a new scan label for the
                        // vintage and stored. UserVintageCreatedEvent is then posted with the
                        // local id that insertion assigned.
                        userVintage = new UserVintage();
                        userVintage.setUser_id(CoreApplication.getUserId());
                        userVintage.setVintage_id(vintageId);
                        userVintage.setCreated_at(new Date());
                        userVintage.setLocal_label_id(AppHelpers.createScanForVintage(DatabaseHelper.getVintageDao().load(vintageId)).getLocal_id());
                        DatabaseHelper.getUserVintageDao().insertOrReplace(userVintage);
                        EventBus.getDefault().post(new UserVintageCreatedEvent(userVintage.getLocal_id()));
                    }

                    // place can still be null here if the reload after creation found nothing. In
                    // that case the user vintage's scan location is left unchanged.
                    if (place != null) {
                        userVintage.setScan_location_id(place.getLocal_id());
                        // update() writes the new scan location, and refresh() reloads the entity
                        // from the database so later reads see stored values.
                        userVintage.update();
                        userVintage.refresh();
                    }

                    // Each vintage gets its own cellar entry of type add, whose count comes from
                    // the map; for v7 above that is 3.
                    UserCellar cellar = new UserCellar();
                    cellar.setLocal_cellar_id(userVintage.getVintage_id());
                    cellar.setType(CellarHistoryType.add);
                    cellar.setCreated_at(new Date());
                    cellar.setCount((Integer)vintageCount.get(vintageId));
                    DatabaseHelper.getUserCellarDao().insert(cellar);

                    // Queues the cellar record with its user vintage. It then runs a
                    // VintageSyncTask for this vintage on a newly created single-thread executor,
                    // off the click's thread.
                    AddCellarRecordWorker.enqueue(cellar, userVintage, false);
                    Executors.newSingleThreadExecutor().execute(new VintageSyncTask(vintageId));
                }
                // The added view replaces the add button. INVISIBLE keeps the button's space, so
                // surrounding views do not move.
                host.binding.addedView.setVisibility(View.VISIBLE);
                host.binding.addCellar.setVisibility(View.INVISIBLE);
                return;
            }
        case 8: {
                OrderSummaryBaseActivity host = (OrderSummaryBaseActivity) target;
                host.resetState();
                host.reload();
                return;
            }
        case 9: {
                ConfirmationLinkView host = (ConfirmationLinkView) target;
                // The tap is tracked even when there is no link. Only a non-empty URL is
                // normalised and posted as OpenProfileEvent on the default EventBus, for its
                // subscribers to handle.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.ORDER_CONFIRMATION_LINK_ACTION, "source", "order_confirmation");
                if (!TextUtils.isEmpty(host.linkUrl)) {
                    EventBus.getDefault().post(new OpenProfileEvent(ImageUrlUtils.normalizeUrl(host.linkUrl)));
                }

                return;
            }
        case 10: {
                PromoCodeView host = (PromoCodeView) target;
                // Applies whatever text is typed and passes false as the second argument; the
                // voucher reminder in case 21 passes true instead.
                host.applyPromoCode(host.promoCodeInput.getText().toString(), false);
                return;
            }
        case 11: {
                ChangeAccountDialogFragment host = (ChangeAccountDialogFragment) target;
                ChangeAccountDialogFragment.Callback callback = host.mCallback;

                // The dialog's callback must be a ChangeAccountCallback. It carries the activity,
                // email and remember flag used to switch users before the dialog is dismissed.
                ChangeAccountCallback cb = (ChangeAccountCallback)callback;
                cb.activity.tracker.track(Analytics.AnalyticsEvent.SISU_CHANGE_ACCOUNT_CONFIRM_CLICK);
                cb.activity.changeUser(cb.email, cb.remember, true);
                host.dismiss();
                return;
            }
        case 12: {
                DialogFragment host = (SelectCountryAndStateWithSearchDialogFragment) target;
                host.dismiss();
                return;
            }
        case 13: {
                CreateNewPasswordPrompt host = (CreateNewPasswordPrompt) target;
                host.dismiss();
                host.listener.onCreatePassword();
                return;
            }
        case 14: {
                ContinueAccountBaseSlide host = (ContinueAccountBaseSlide) target;
                host.callback.onEmailSignUp();
                return;
            }
        case 15: {
                HomeFeedFragment2 host = (HomeFeedFragment2) target;
                host.newPostsButton.setVisibility(View.GONE);
                host.feedView.smoothScrollToPosition(0);
                return;
            }
        case 16: {
                ProfileAdapter.ProfileViewHolder host = (ProfileAdapter.ProfileViewHolder) target;
                // On the user's own profile with the stardust view visible, this opens the
                // preferences screen and shares the profile image under the transition name
                // shared_profile_image. A null adapter user, another user's profile or a hidden
                // stardust view takes the background image path instead.
                if (host.adapter.user != null && CoreApplication.getUserId() == host.adapter.user.getId().longValue() && host.stardustView.getVisibility() == View.VISIBLE) {
                    Serializable[] properties = new Serializable[]{"Band type", "Taste Profile", "Entry point", "Avatar", "Action", "Open Taste Profile"};
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BAND_ACTION, properties);
                    Intent intent = new Intent(host.adapter.fragment.getActivity(), UserPreferenceActivity.class);
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(host.adapter.fragment.getActivity(), host.profileImage, "shared_profile_image");
                    host.adapter.fragment.startActivity(intent, options.toBundle());
                } else {
                    // Only a non-empty background image URL opens the image viewer. The profile
                    // image is shared as EXTRA_IMAGE, and the viewer must use the same transition
                    // name for the animation to match.
                    String url = ((ProfileFragment2) host.adapter.listener).getBackgroundImageUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(host.adapter.fragment.getActivity(), ShowProfileImageActivity.class);
                        intent.putExtra("image_url", url);
                        ArrayList elements = new ArrayList();
                        OvalImageView imageView = host.profileImage;
                        String viewName = "EXTRA_IMAGE";
                        elements.add(new Pair(imageView, viewName));
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(host.adapter.fragment.getActivity(),
                                (Pair[]) elements.toArray(new Pair[elements.size()]));
                        ContextCompat.startActivity(host.adapter.fragment.getActivity(), intent, options.toBundle());
                    }
                }

                return;
            }
        case 17: {
                StoryCaptureCameraFragment host = (StoryCaptureCameraFragment) target;
                host.onCaptureClicked();
                return;
            }
        case 18: {
                VintageBaseFragment host = (VintageBaseFragment) target;
                ShowImageActivity.WineArgs shootArgs = host.args;
                long vintageId;
                // The share id prefers the price availability's vintage when both it and its
                // vintage exist, and otherwise falls back to args.vintageId. For example,
                // availability vintage 42 and args vintageId 40 give id 42, while
                // request.vintageId stays 40.
                if (shootArgs.priceAvailability != null && shootArgs.priceAvailability.vintage != null) {
                    vintageId = shootArgs.priceAvailability.vintage.id;
                } else {
                    vintageId = shootArgs.vintageId;
                }

                FragmentActivity activity = host.getActivity();
                ShareRequest request = new ShareRequest(activity);
                ShowImageActivity.WineArgs arg = host.args;
                request.wineName = arg.wineName;
                request.id = vintageId;
                request.vintageId = arg.vintageId;
                arg = host.args;
                request.wineryName = arg.wineryName;
                request.origin = arg.origin;
                request.price = arg.priceInfo;
                request.band = arg.section;
                request.start();
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_BUY, new Serializable[0]);
                return;
            }
        case 19: {
                EnterEmailFragment host = (EnterEmailFragment) target;
                ComponentActivity activity = host.getActivity();
                // getActivity() returns null once the fragment is detached, and then the back
                // press is skipped.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
        case 20: {
                GuestUserSignupFragment host = (GuestUserSignupFragment) target;
                host.getTracker().track(Analytics.AnalyticsEvent.GUEST_START_SCREEN_CLICK_GOOGLE, new Serializable[0]);
                // Online, the loading state is set before Google sign-in starts with the fragment
                // as its callback host. Offline, the NO_INTERNET key is posted to the error
                // LiveData with postValue, and loading is not set.
                if (AppUtils.isNetworkConnected()) {
                    host.getViewModel().setLoading(true);
                    FragmentActivity activity = host.getActivity();
                    if (activity != null) {
                        GoogleSignInHelper.getInstance().signIn(activity, host);
                    }
                } else {
                    host.getViewModel().getErrorLiveData().postValue("NO_INTERNET");
                }

                return;
            }
        case 21: {
                PopupMenuHolder host = (PopupMenuHolder) target;
                PopupMenuHolder.Listener listener = host.listener;

                // The popup's listener must be a CallbackDispatcher whose target is the order
                // summary activity. When a voucher code exists, it is tracked as a reminder click
                // and applied with true.
                OrderSummaryActivity2 activity = (OrderSummaryActivity2)((CallbackDispatcher) listener).target;
                VoucherCode code = activity.couponSplitter.getVoucherCode();
                if (code != null) {
                    Analytics.AnalyticsEvent event = Analytics.AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_ACTION;
                    activity.couponSplitter.track(event, code, "Click CTA");
                    activity.promoCodeView.applyPromoCode(code.voucherCode, true);
                }

                // The popup is dismissed whether or not a voucher code was applied.
                PopupWindow window = host.popupWindow;
                window.dismiss();
                return;
            }
        case 22: {
                ItemHolder host = (ItemHolder) target;
                FragmentLauncher.launch(host.context, new com.facebook.appevents.ml.a_2(host, 28));
                return;
            }
        case 23: {
                MixedCaseActivity host = (MixedCaseActivity) target;
                host.selectPaymentMethod(PaymentMethodType.CREDIT_CARD, false);
                return;
            }
        case 24: {
                WineDetailBaseActivity host = (WineDetailBaseActivity) target;
                ArrayList ids = new ArrayList();
                ids.add(host.objectId);
                host.reloadData();
                return;
            }
        case 25: {
                ReferralCodeActivity host = (ReferralCodeActivity) target;
                host.submitCode();
                return;
            }
        case 26: {
                DalroRelSearchSignalBaseActivity host = (DalroRelSearchSignalBaseActivity) target;
                host.openSearch();
                return;
            }
        case 27: {
                UserPreferenceActivity host = (UserPreferenceActivity) target;
                // The pager's adapter must be a PreferenceSection, or this cast fails. Its
                // position for the LIKE section is used to scroll the pager there with animation.
                PreferenceSection section = (PreferenceSection) host.binding.pager.getAdapter();
                ViewPager2 pager = ((UserPreferenceActivity) target).binding.pager;
                pager.setCurrentItem(section.getPosition(PreferenceSection.SectionState.LIKE), true);
                return;
            }
        case 28: {
                WineClubManagementPreviewActivity host = (WineClubManagementPreviewActivity) target;
                LoginSession next = host.tracker;
                Analytics.AnalyticsEvent event = Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
                // The twelve slots hold six key/value pairs in order. A missing subscription
                // status, previous box or next box, or a box without a status, leaves that pair's
                // value null.
                Serializable[] properties = new Serializable[12];
                properties[0] = "Club ID";
                properties[1] = host.club.id;
                properties[2] = "Subscription status";
                SubscriptionStatus status = host.subscriptionInfo.status;
                String trackingValue = null;
                String statusName;
                if (status != null) {
                    statusName = status.getTrackingName();
                } else {
                    statusName = null;
                }

                properties[3] = statusName;
                properties[4] = "Previous box status";
                WineClubBox box = host.subscriptionInfo.boxPrevious;
                properties[5] = box != null && box.status != null ? host.subscriptionInfo.boxPrevious.status.getTrackingName() : null;
                properties[6] = "Next box status";
                box = host.subscriptionInfo.boxNext;
                if (box != null && box.status != null) {
                    trackingValue = host.subscriptionInfo.boxNext.status.getTrackingName();
                }

                properties[7] = trackingValue;
                properties[8] = "Type";
                properties[9] = "Subscription management";
                properties[10] = "Action";
                properties[11] = "Contact Soltator";
                next.track(event, properties);
                ContactSupport.open(host, null);
                return;
            }
        default: {
                // Reached for type 29 and for any other value outside 0 to 28, including negative
                // values.
                WineClubPreviewBaseActivity host = (WineClubPreviewBaseActivity) target;
                host.onPrimaryAction();
                return;
            }
        }
    }
}
