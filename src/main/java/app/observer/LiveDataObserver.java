/*
 * Forwards each LiveData emission to one screen-specific handler, chosen by the integer kind
 * passed to the constructor along with the target object that handler acts on. onChanged reads
 * kind, casts target and the emitted value to the types that branch expects, and then updates the
 * target's views, adapters, view-model fields or navigation. Kinds 1 to 8 return at once, 13 sets
 * a TextView's visibility, and any kind not otherwise matched, including negatives and values
 * above 22, reaches the default branch. A target whose runtime type does not match its kind fails
 * with a ClassCastException on the first emission.
 */
package app.observer;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import api.CountryCodeHelper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.soltator.activities.FriendsListActivity;
import com.soltator.activities.RankActivity;
import com.soltator.activities.RecommendedFeaturedUsersActivity;
import com.soltator.checkout.activities.ConfirmAddressActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.FilterMerchantFragment;
import com.soltator.fragments.MerchantDiffCallback;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment2;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.Ranks;
import com.soltator.jsonModels.address.FieldError;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.marketsection.activities.OrderHistoryActivity;
import com.soltator.marketsection.activities.OrderHistoryParent;
import com.soltator.marketsection.activities.WineClubMainActivity;
import com.soltator.marketsection.activities.MarketSectionActivity;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.restmanager.vivinomodels.PickupLocations;
import com.soltator.viewModels.RankViewModel;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.AnimationUtils;
import com.soltator.views.R;
import com.soltator.views.ViewUtils;

import retrofit2.Response;

import review.ReviewFlow;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.checkout.AddressFormatCallback;

import app.tasks2.ActionRunnable;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import app.friends.UserCallback;
import app.friends.ProfileFragment2;

import pickup.PickupLocationsMap;

import app.support.OrderResult;

import app.dalrorel.OwnerBandSection;
import dalrorel.RankingAdapter;
import app.dalrorel.DalroRelAdapter;
import app.dalrorel.UserPagingAdapter;
import dalrorel.FooterSection;

import fragments.FragmentTransactionHelper;

import app.wine.helpers.AppHelpers;

import analytics.Analytics;
import android.app.Activity;
import android.view.View;

import app.state.LoadState;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.Marker;

/**
 * Each instance is fixed to one (kind, target) pair, so the pair chosen at registration alone
 * decides what every later emission does.
 */
public final class LiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 to 22 have their own handling (8 and 13 before the
     * switch), and everything else runs the default branch.
     */
    public final int kind;
    /**
     * Receiver of the update, cast on every emission to the type its kind expects, for example a
     * TextView for 13, a RankActivity for 11 or a MutableState for 0.
     */
    public final Object target;

    /**
     * Arguments come target first, then kind, the reverse of the field order.
     */
    public LiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A null obj is tolerated by the branches that test it (9, 11, 12, 14, 15, 21), while 13, 16,
     * 20, 22 and the default dereference or unbox it and throw a NullPointerException.
     */
    @Override
    public final void onChanged(Object obj) {
        LoadState loadState;
        // Kinds 8 and 13 are split off before the switch, so the switch never sees either value.
        int i = this.kind;
        // Kind 13 is handled in the trailing else: the emitted Integer goes straight to
        // setVisibility, so it has to be one of View.VISIBLE, INVISIBLE or GONE.
        if (i == 8) {
            // the served Stripe runs this lambda itself; nothing in the app builds this case
            return;
        } else if (i != 13) {
            // Used only by case 22, as a flag that stays 1 while the order history flipper shows
            // its child 1.
            int i2 = 1;
            switch (i) {
                case 0:
                    // Copies each emission into a Compose MutableState so that anything reading
                    // the state sees the new value; checkNotNullParameter throws, naming "$state",
                    // if the captured state is null.
                    MutableState socialSharingAdapter = (MutableState) this.target;
                    Intrinsics.checkNotNullParameter(socialSharingAdapter, "$state");
                    socialSharingAdapter.setValue(obj);
                    return;
                case 1:
                    // the served Stripe runs this lambda itself; nothing in the app builds this case
                    return;
                case 2:
                    // the served Stripe runs this lambda itself; nothing in the app builds this case
                    return;
                case 3:
                    // the served Stripe runs this lambda itself; nothing in the app builds this case
                    return;
                case 4:
                    // the served Stripe runs this lambda itself; nothing in the app builds this case
                    return;
                case 5:
                    // the served Stripe runs this lambda itself; nothing in the app builds this case
                    return;
                case 6:
                    // the served Stripe runs this lambda itself; nothing in the app builds this case
                    return;
                case 7:
                    // the served Stripe runs this lambda itself; nothing in the app builds this case
                    return;
                case 9:
                    // When a Completion arrives, the flow moves to its pendingPage unless the
                    // current fragment is a DecimalReviewFragment; a null Completion is ignored.
                    ReviewFlow reviewFlow = (ReviewFlow) this.target;
                    ReviewViewModel.Completion completion = (ReviewViewModel.Completion) obj;
                    if (completion != null) {
                        if (!(reviewFlow.getCurrentFragment() instanceof DecimalReviewFragment)) {
                            reviewFlow.showPage(reviewFlow.pendingPage);
                            return;
                        }
                        return;
                    }
                    return;
                case 10:
                    // The emitted list goes straight to the activity, and this path always passes
                    // true as the second argument.
                    FriendsListActivity friendsListActivity = (FriendsListActivity) this.target;
                    List<User> list = (List) obj;
                    friendsListActivity.showFriends(list, true);
                    return;
                case 11:
                    // Paging of the ranking list. On the first page (offset 0) the offset becomes
                    // 3, the limit grows by 14 and the load-more marker is always appended. On
                    // later pages an offset under 20 jumps to 20, otherwise it grows by 20, and
                    // the limit is set to 20. Traced over successive loads the offset goes 0, 3,
                    // 20, 40, 60.
                    RankActivity rankActivity = (RankActivity) this.target;
                    Ranks ranks = (Ranks) obj;
                    // A null Ranks, or one with null or empty rankings, skips to the clean-up
                    // after this block.
                    if (ranks != null) {
                        if (!(ranks.getRankings() == null || ranks.getRankings().isEmpty())) {
                            // Switches the flipper to its second child once there is data to show.
                            rankActivity.binding.flipper.setDisplayedChild(1);
                            RankViewModel rankViewModel = rankActivity.viewModel;
                            int i6 = rankViewModel.topUsersOffset;
                            if (i6 == 0) {
                                rankViewModel.topUsersOffset = i6 + 3;
                                rankViewModel.topUsersLimit += 14;
                                rankActivity.description = ranks.getDescription();
                                // The marker is taken out before addAll and added back afterwards
                                // so that it always stays the last row.
                                if (rankActivity.rankings.contains(rankActivity.loadMoreItem)) {
                                    rankActivity.rankings.remove(rankActivity.loadMoreItem);
                                }
                                rankActivity.rankings.addAll(ranks.getRankings());
                                rankActivity.rankings.add(rankActivity.loadMoreItem);
                            } else {
                                if (i6 < 20) {
                                    rankViewModel.topUsersOffset = 20;
                                } else {
                                    rankViewModel.topUsersOffset = i6 + 20;
                                }
                                rankViewModel.topUsersLimit = 20;
                                rankActivity.description = ranks.getDescription();
                                if (rankActivity.rankings.contains(rankActivity.loadMoreItem)) {
                                    rankActivity.rankings.remove(rankActivity.loadMoreItem);
                                }
                                rankActivity.rankings.addAll(ranks.getRankings());
                                // On later pages the marker is re-added only when the page brought
                                // at least 17 rankings, so a page of 16 or fewer leaves the list
                                // ending without it.
                                if (ranks.getRankings().size() >= 17) {
                                    rankActivity.rankings.add(rankActivity.loadMoreItem);
                                }
                            }
                            // Sections are keyed by the upper-cased description. The first
                            // non-empty load creates a RankingAdapter holding a copy of the list,
                            // and later loads clear and refill the existing one between
                            // setNotifyOnChange(false) and (true); the section adapter is notified
                            // once afterwards.
                            if (!rankActivity.rankings.isEmpty()) {
                                RankingAdapter rankingAdapter = (RankingAdapter) rankActivity.sectionAdapter.getSection(rankActivity.description.toUpperCase());
                                if (rankingAdapter == null) {
                                    RankingAdapter adapter = new RankingAdapter(rankActivity, new ArrayList(rankActivity.rankings), rankActivity.clickListener);
                                    rankActivity.sectionAdapter.addSection(rankActivity.description.toUpperCase(), adapter);
                                } else {
                                    rankingAdapter.setNotifyOnChange(false);
                                    rankingAdapter.clear();
                                    rankingAdapter.addAll(rankActivity.rankings);
                                    rankingAdapter.setNotifyOnChange(true);
                                }
                            }
                            rankActivity.sectionAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    // With no new rankings, the trailing load-more marker is dropped so the list
                    // ends on real entries.
                    ArrayList arrayList = rankActivity.rankings;
                    if (arrayList != null && arrayList.contains(rankActivity.loadMoreItem)) {
                        rankActivity.rankings.remove(rankActivity.loadMoreItem);
                        return;
                    }
                    return;
                case 12:
                    // A FAILED state while the adapter reports only one item closes the screen,
                    // but the code still goes on to update the adapter's load state below.
                    RecommendedFeaturedUsersActivity recommendedFeaturedUsersActivity = (RecommendedFeaturedUsersActivity) this.target;
                    LoadState loadState2 = (LoadState) obj;
                    if (LoadState.FAILED.equals(loadState2) && recommendedFeaturedUsersActivity.usersAdapter.getItemCount() == 1) {
                        recommendedFeaturedUsersActivity.supportFinishAfterTransition();
                    }
                    UserPagingAdapter userPagingAdapter = recommendedFeaturedUsersActivity.usersAdapter;

                    loadState = loadState2;
                    // Only transitions into or out of RUNNING notify: entering it inserts at
                    // position getItemCount(), leaving it removes at that position, and both
                    // counts are read after the new state is stored. Repeating the same state, or
                    // moving between two non-running states, changes nothing.
                    LoadState loadState3 = userPagingAdapter.loadState;
                    userPagingAdapter.loadState = loadState;
                    if (loadState3 != LoadState.RUNNING && LoadState.RUNNING.equals(loadState)) {
                        userPagingAdapter.notifyItemInserted(userPagingAdapter.getItemCount());
                        return;
                    } else if (LoadState.RUNNING.equals(loadState3) && loadState != LoadState.RUNNING) {
                        userPagingAdapter.notifyItemRemoved(userPagingAdapter.getItemCount());
                        return;
                    } else {
                        return;
                    }
                case 14:
                    // A null or empty error list means the address passed validation, so the
                    // activity returns RESULT_OK and closes.
                    ConfirmAddressActivity confirmAddressActivity = (ConfirmAddressActivity) this.target;
                    List<FieldError> list2 = (List) obj;
                    if (list2 == null || list2.isEmpty()) {
                        confirmAddressActivity.setResult(Activity.RESULT_OK);
                        confirmAddressActivity.supportFinishAfterTransition();
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    // Collects field names as a set, so several errors on one field report that
                    // field once in the analytics event.
                    HashSet hashSet = new HashSet();
                    for (FieldError fieldError : list2) {
                        // Each error becomes an inflated TextView with equal margins of 4dp on all
                        // sides (cast to whole pixels), appended to containerErrorFields in list
                        // order.
                        TextView textView = (TextView) LayoutInflater.from(confirmAddressActivity).inflate(R.layout.field_error_item_view, null);
                        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int dpToPx = (int) ViewUtils.dipToPixelNew(confirmAddressActivity.getBaseContext(), 4.0f);
                        layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
                        textView.setLayoutParams(layoutParams);
                        textView.setText(fieldError.message);
                        confirmAddressActivity.binding.containerErrorFields.addView(textView);
                        hashSet.add(fieldError.field);
                        // Only non-empty messages go into the tracked text, each followed by a
                        // newline; for two messages A and B it becomes "A\nB\n".
                        if (!TextUtils.isEmpty(fieldError.message)) {
                            sb.append(fieldError.message);
                            sb.append("\n");
                        }
                    }
                    // addressType is set before tracking because the event reports it under
                    // "Type".
                    confirmAddressActivity.addressType = confirmAddressActivity.isDelivery ? "Delivery" : "Billing";
                    confirmAddressActivity.tracker.track(Analytics.AnalyticsEvent.SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_SHOW, "Error", sb.toString(), "Fields", new ArrayList(hashSet), "Type", confirmAddressActivity.addressType);
                    return;
                case 15:
                    // Progress is hidden and then shown again straight away, because every outcome
                    // starts an address-format request for the shipping country.
                    OrderSummaryBaseActivity orderSummaryBaseActivity = (OrderSummaryBaseActivity) this.target;
                    OrderResult orderResult = (OrderResult) obj;
                    orderSummaryBaseActivity.hideProgress();
                    // Only an OrderSuccess passes its Prefill data to AddressFormatCallback; any
                    // other result, null included, sends null instead.
                    if (orderResult instanceof OrderResult.OrderSuccess) {
                        Prefill prefill = (Prefill) ((OrderResult.OrderSuccess) orderResult).data;
                        orderSummaryBaseActivity.showProgress();
                        CountryCodeHelper.getInstance();
                        CountryCodeHelper.getRestInterface().getAddressFormat(orderSummaryBaseActivity.getShippingCountry()).enqueue(new AddressFormatCallback(orderSummaryBaseActivity, prefill));
                        return;
                    }
                    orderSummaryBaseActivity.showProgress();
                    CountryCodeHelper.getInstance();
                    CountryCodeHelper.getRestInterface().getAddressFormat(orderSummaryBaseActivity.getShippingCountry()).enqueue(new AddressFormatCallback(orderSummaryBaseActivity, null));
                    return;
                case 16:
                    // Marker rebuild happens while holding locks on both the map holder and its
                    // markers list, so the list and the map are cleared and refilled as one step.
                    // Each marker uses the shared icon bitmap and carries the location id as its
                    // tag, and marker 0 is selected afterwards.
                    PickupLocationsMap pickupMap = (PickupLocationsMap) this.target;
                    PickupLocations pickupLocations = (PickupLocations) obj;
                    GoogleMap map = pickupMap.map;
                    List<PickupLocation> list3 = pickupLocations.pickupLocations;
                    synchronized (pickupMap) {
                        synchronized (pickupMap.markers) {
                            pickupMap.markers.clear();
                            map.clear();
                            for (PickupLocation pickupLocation : list3) {
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(new LatLng(pickupLocation.location.latitude, pickupLocation.location.longitude));
                                markerOptions.title(pickupLocation.name);
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(pickupMap.markerIconSource));
                                Marker marker = map.addMarker(markerOptions);
                                String str2 = pickupLocation.id;
                                marker.setTag(str2);
                                pickupMap.markers.add(marker);
                            }
                            pickupMap.selectMarker(0);
                        }
                    }
                    List list4 = pickupLocations.pickupLocations;
                    // The adapter is emptied first, and the new list is handed over in an
                    // ActionRunnable posted to the pager, so that work runs from the main thread's
                    // queue after this call returns; the pager is reset to page 0 in the meantime.
                    pickupMap.locationsAdapter.submitItems(new ArrayList());
                    pickupMap.binding.pager.post(new ActionRunnable(14, pickupMap, list4));
                    pickupMap.binding.pager.setCurrentItem(0);
                    // The empty card is shown only when the emitted list has no locations.
                    pickupMap.binding.emptyCard.setVisibility(pickupLocations.pickupLocations.isEmpty() ? View.VISIBLE : View.GONE);
                    // Reports the number of locations together with fixed "Map" and "geo" labels.
                    pickupMap.analytics.track(Analytics.AnalyticsEvent.CHECKOUT_PICKUP_LOCATIONS_SHOW, "Type", "Map", "Locations number", pickupLocations.pickupLocations.size(), "Relay option", "geo");
                    return;
                case 17:
                    // The new map is stored before dispatching, so the adapter already holds the
                    // new data when DiffUtil's notifications arrive, while the old map is kept for
                    // the comparison. calculateDiff runs on the calling thread.
                    FilterMerchantFragment.MerchantAdapter merchantAdapter = (FilterMerchantFragment.MerchantAdapter) this.target;
                    Map<Long, Merchant> map1 = (Map) obj;
                    Map<Long, Merchant> map2 = merchantAdapter.merchantsById;
                    merchantAdapter.merchantsById = map1;
                    DiffUtil.calculateDiff(new MerchantDiffCallback(merchantAdapter, map2, map1)).dispatchUpdatesTo(merchantAdapter);
                    return;
                case 18:
                    // The Void value carries nothing; the emission alone triggers the reload. The
                    // owner band is hidden only when onboarding still has items after the refresh,
                    // while the footer is hidden on every emission.
                    ProfileFragment2 profileFragment2 = (ProfileFragment2) this.target;
                    Void voidR = (Void) obj;
                    DalroRelAdapter dalroRelAdapter = profileFragment2.onboardingSection;
                    if (dalroRelAdapter != null) {
                        dalroRelAdapter.loadData();
                        profileFragment2.onboardingSection.refresh();
                        if (profileFragment2.onboardingSection.getItemCount() > 0) {
                            OwnerBandSection ownerBandSection = profileFragment2.ownerBandSection;
                            if (ownerBandSection != null) {
                                ownerBandSection.visible = false;
                                ownerBandSection.refresh();
                            }
                        }
                    }
                    FooterSection footerSection = profileFragment2.footerSection;
                    if (footerSection != null) {
                        footerSection.visible = false;
                        footerSection.refresh();
                        return;
                    }
                    return;
                case 19:
                    // Stores the emitted user on the callback's profile fragment and then calls
                    // bindUser.
                    UserCallback userCallback = (UserCallback) this.target;
                    User user = (User) obj;
                    ProfileFragment2 profileFragment = userCallback.fragment;
                    profileFragment.user = user;
                    profileFragment.bindUser();
                    return;
                case 20:
                    // Quote response handling. On 400 the error body is parsed and the message
                    // falls back to R.string.error. A not_enough_inventory code caps maxQuantity
                    // at lastQuantity and shows the message inline; other errors open a dialog. On
                    // 404 a dialog opens with 2 as its first argument instead of 1. Any other
                    // status goes straight to the label refresh.
                    QuantityPickerBottomSheetDialogFragment2 quantityPickerBottomSheetDialogFragment2 = (QuantityPickerBottomSheetDialogFragment2) this.target;
                    Response response = (Response) obj;
                    if (response.raw().code() == 400) {
                        ErrorResponse errorResponse = AppHelpers.parseErrorResponse(response);
                        String message;
                        if (errorResponse == null || errorResponse.getError() == null) {
                            message = quantityPickerBottomSheetDialogFragment2.getString(R.string.error);
                        } else {
                            message = errorResponse.getError().getMessage();
                        }
                        FragmentManager childFragmentManager = quantityPickerBottomSheetDialogFragment2.getChildFragmentManager();
                        // Any dialog already tagged quoteErrorDialog is removed in the same
                        // transaction that shows the new one, so repeated errors do not stack
                        // dialogs under that tag.
                        FragmentTransaction transaction = FragmentTransactionHelper.beginTransaction(childFragmentManager, childFragmentManager);
                        Fragment existing = quantityPickerBottomSheetDialogFragment2.getChildFragmentManager().findFragmentByTag("quoteErrorDialog");
                        if (existing != null) {
                            transaction.remove(existing);
                        }
                        transaction.addToBackStack(null);
                        if (errorResponse == null || errorResponse.getError() == null || !"not_enough_inventory".equals(errorResponse.getError().getCode())) {
                            NotificationDialogFragment.newInstance(1, quantityPickerBottomSheetDialogFragment2.getString(R.string.error), message).show(transaction, "quoteErrorDialog");
                        } else {
                            Integer num = quantityPickerBottomSheetDialogFragment2.lastQuantity;
                            if (num != null) {
                                quantityPickerBottomSheetDialogFragment2.maxQuantity = num;
                            }
                            quantityPickerBottomSheetDialogFragment2.inventoryError = message;
                            quantityPickerBottomSheetDialogFragment2.binding.divider.setVisibility(View.VISIBLE);
                            quantityPickerBottomSheetDialogFragment2.binding.errorMessage.setText(quantityPickerBottomSheetDialogFragment2.inventoryError);
                            quantityPickerBottomSheetDialogFragment2.binding.errorMessage.setVisibility(View.VISIBLE);
                        }
                        // After a 400 or a 404, quantity goes back to lastQuantity when that is
                        // set, so the label below shows the reverted value.
                        Integer num2 = quantityPickerBottomSheetDialogFragment2.lastQuantity;
                        if (num2 != null) {
                            quantityPickerBottomSheetDialogFragment2.quantity = num2;
                        }
                    } else if (response.raw().code() == 404) {
                        ErrorResponse errorResponse2 = AppHelpers.parseErrorResponse(response);
                        String message = (errorResponse2 == null || errorResponse2.getError() == null) ? quantityPickerBottomSheetDialogFragment2.getString(R.string.error) : errorResponse2.getError().getMessage();
                        FragmentManager childFragmentManager2 = quantityPickerBottomSheetDialogFragment2.getChildFragmentManager();
                        FragmentTransaction transaction2 = FragmentTransactionHelper.beginTransaction(childFragmentManager2, childFragmentManager2);
                        Fragment existing2 = quantityPickerBottomSheetDialogFragment2.getChildFragmentManager().findFragmentByTag("quoteErrorDialog");
                        if (existing2 != null) {
                            transaction2.remove(existing2);
                        }
                        transaction2.addToBackStack(null);
                        NotificationDialogFragment.newInstance(2, quantityPickerBottomSheetDialogFragment2.getString(R.string.error), message).show(transaction2, "quoteErrorDialog");
                        Integer num3 = quantityPickerBottomSheetDialogFragment2.lastQuantity;
                        if (num3 != null) {
                            quantityPickerBottomSheetDialogFragment2.quantity = num3;
                        }
                    }
                    // The bottle-count label is always rewritten from the current quantity, and
                    // getQuantityString picks the plural form for that number, for example one
                    // form for 1 and another for 6. The progress bar then fades to fully
                    // transparent.
                    TextView textView2 = quantityPickerBottomSheetDialogFragment2.binding.numBottles;
                    Resources resources = quantityPickerBottomSheetDialogFragment2.getResources();
                    int i11 = R.plurals.num_bottles;
                    int i12 = quantityPickerBottomSheetDialogFragment2.quantity;
                    textView2.setText(resources.getQuantityString(i11, i12, new Object[]{Integer.valueOf(i12)}));
                    quantityPickerBottomSheetDialogFragment2.binding.progressBar.animate().alpha(0.0f);
                    return;
                case 21:
                    // Only RUNNING has an effect here, showing the progress container; other
                    // states leave it as it was.
                    OrderHistoryParent orderHistoryParent = (OrderHistoryActivity) this.target;
                    LoadState loadState4 = (LoadState) obj;
                    if (LoadState.RUNNING.equals(loadState4)) {
                        AnimationUtils.showView(orderHistoryParent.progressContainer);
                        return;
                    }
                    return;
                case 22:
                    // With true, inside a lock on the parent, a flipper showing child 1 is
                    // switched to child 0 and the purchase order is loaded, while a flipper
                    // already on child 0 is left alone. With false, the flipper shows child 1.
                    OrderHistoryParent orderHistoryParent2 = (OrderHistoryParent) this.target;
                    Boolean bool = (Boolean) obj;
                    if (bool.booleanValue()) {
                        synchronized (orderHistoryParent2) {
                            if (orderHistoryParent2.viewFlipper.getDisplayedChild() != 1) {
                                i2 = 0;
                            }
                            if (i2 != 0) {
                                orderHistoryParent2.viewFlipper.setDisplayedChild(0);
                                orderHistoryParent2.loadPurchaseOrder();
                            }
                        }
                        return;
                    }
                    orderHistoryParent2.viewFlipper.setDisplayedChild(1);
                    return;
                default:
                    // With true, the market section opens with wine_club_id set to this club's id
                    // and this screen closes; with false, nothing happens.
                    WineClubMainActivity wineClubMainActivity = (WineClubMainActivity) this.target;
                    Boolean bool2 = (Boolean) obj;
                    if (bool2.booleanValue()) {
                        Intent intent = new Intent(wineClubMainActivity.getBaseContext(), MarketSectionActivity.class);
                        intent.putExtra("wine_club_id", wineClubMainActivity.clubId);
                        wineClubMainActivity.startActivity(intent);
                        wineClubMainActivity.supportFinishAfterTransition();
                        return;
                    }
                    return;
            }
        } else {
            ((TextView) this.target).setVisibility(((Integer) obj).intValue());
        }
    }
}
