/*
 * Dispatches one deferred task chosen by an integer kind, with three untyped arguments captured at
 * construction and cast back inside run(). Several branches do blocking work, such as greenDAO
 * queries and synchronous Retrofit execute() calls, and hand results to the UI through
 * runOnUiThread, a posted Runnable or LiveData.postValue. Those branches must run off the main
 * thread, while others change adapter or activity state directly. Shared state sits in
 * AddressFormatRegistry's static maps and in view models, adapters and fragments that are locked
 * with synchronized on the object itself. Arguments must match the types the chosen kind expects.
 */
package app.tasks;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.MerchantDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.FilterMerchantFragment;
import com.soltator.fragments.FilterMerchantViewModel;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.FieldListEntry;
import com.soltator.jsonModels.address.ValidShippingLocations;
import com.soltator.marketsection.activities.MarketSectionActivity.ManagementRequestHolder;
import com.soltator.marketsection.activities.WineClubSubscriptionCallback;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.R;

import api.CountryCodeHelper;
import app.callbacks.CartsOverviewActivity;
import database.DatabaseHelper;
import app.functions.MappingFunction;
import app.market.FlurpFragment2;
import app.market.band.MixedCasesBand;
import app.market.band.ReferralBand;
import app.market.band.WineClubBand;
import app.friends.SearchAllFragment;
import adapter.ScheduledTaskManager;
import app.search.SearchMode;
import app.suggestions.SuggestionType;
import app.support.AddressFormatRegistry;
import app.support.AppConfig;
import app.support.AppUtils;
import app.support.CallbackDispatchTask;
import app.support.ImageLoader;
import app.support.MentionHelper;
import app.support.TrackingEvents;
import app.tasks3.DispatchRunnable;
import app.tasks3.PairDispatchRunnable;
import app.wine.helpers.AppHelpers;
import app.work.WorkSignal;
import checkout.ClubPriceHelper;
import checkout.WineClubFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import retrofit2.Response;

// Runs one of several captured tasks, chosen by kind.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 10 have their own cases, and any other value falls
     * to the default, which does nothing.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * No checks are made here; argument types are checked only by the casts in run().
     */
    public TaskRunnable(int kind, Object arg1, Object arg2, Object arg3) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.arg2;
        Object first = this.arg1;
        Object third = this.arg3;
        switch (kind) {
            case 0:
                TaskOwner owner = (TaskOwner) first;
                WorkSignal signal = (WorkSignal) second;
                TaskPayload payload = (TaskPayload) third;
                owner.getClass();
                signal.send();
                Object value = payload.value;
                throw null;
            case 1:
                // Sends the Facebook SDK on-device install event using the second and third
                // arguments. The first argument is not used by this kind.
                OnDeviceProcessingManager.sendInstallEventAsync((String) second, (String) third);
                break;
            case 2:
                // the served Facebook SDK runs this lambda itself; nothing in the app builds this case
                break;
            case 3:
                // Stores the loaded wine club and subscription info on the activity behind the
                // holder, and hides the loading dialog before choosing the next step.
                ManagementRequestHolder holder = (ManagementRequestHolder) ((ClubPriceHelper.ClubMarker) first);
                WineClub wineClub = (WineClub) second;
                WineClubSubscriptionInfo subscriptionInfo = (WineClubSubscriptionInfo) third;
                Handler handler = ClubPriceHelper.mainHandler;
                holder.outer.wineClub = wineClub;
                holder.outer.subscriptionInfo = subscriptionInfo;
                holder.outer.loadingDialog.hide();
                // A missing club or missing info finishes the activity and closes the flow, while
                // an INACTIVE status only closes the flow.
                if (wineClub == null || subscriptionInfo == null) {
                    holder.outer.supportFinishAfterTransition();
                    holder.outer.closeSubscriptionFlow();
                } else if (subscriptionInfo.status.equals(SubscriptionStatus.INACTIVE)) {
                    holder.outer.closeSubscriptionFlow();
                } else {
                    String country = null;
                    Map<String, String> shippingAddress = subscriptionInfo.shippingAddress;
                    // The dialog is shown again and the address format requested only when the
                    // shipping address map has a non-empty String country.
                    // WineClubSubscriptionCallback then carries on the flow. For example, a map
                    // without a country key ends the branch with the dialog hidden and no request
                    // made.
                    if (shippingAddress != null && shippingAddress.containsKey("country")) {
                        if (subscriptionInfo.shippingAddress.get("country") instanceof String) {
                            country = subscriptionInfo.shippingAddress.get("country");
                        }
                        if (!TextUtils.isEmpty(country)) {
                            holder.outer.loadingDialog.show();
                            holder.outer.apiService.getAddressFormat(country).enqueue(new WineClubSubscriptionCallback(holder, wineClub, subscriptionInfo));
                            break;
                        }
                    }
                }
                return;
            case 4:
                // Loads merchants for the given ids from the database, merges them into the view
                // model, then lets the fragment behind the listener queue the next page. Null or
                // empty ids do nothing at all, and the listener is not called either.
                FilterMerchantViewModel viewModel = (FilterMerchantViewModel) first;
                List ids = (List) second;
                FilterMerchantViewModel.Listener listener = (FilterMerchantViewModel.Listener) third;
                viewModel.getClass();
                if (ids != null && !ids.isEmpty()) {
                    QueryBuilder<Merchant> queryBuilder = DatabaseHelper.getMerchantDao().queryBuilder();
                    Property idProperty = MerchantDao.Properties.Id;
                    idProperty.getClass();
                    // One IN condition covers all ids in a single query. The empty conditions
                    // array only fills the varargs parameter of where.
                    WhereCondition condition = idProperty.in(ids.toArray());
                    WhereCondition[] conditions = new WhereCondition[0];
                    queryBuilder.where(condition, conditions);
                    Collection merchants = queryBuilder.list();
                    // Under the view-model lock, entries matched by WineClubFilter against the
                    // loaded merchants are removed before the loaded merchants are added. The new
                    // ids are recorded, and a fresh id-to-merchant map is posted. Collectors.toMap
                    // throws IllegalStateException if two merchants in the list share an id.
                    synchronized (viewModel) {
                        Set<Merchant> set = (Set) viewModel.merchants.stream().filter(new WineClubFilter(merchants, 1)).collect(Collectors.toSet());
                        viewModel.merchants.removeAll(set);
                        viewModel.merchants.addAll(merchants);
                        viewModel.merchantIds.addAll((Collection) merchants.stream().map(new MappingFunction(1)).collect(Collectors.toSet()));
                        viewModel.merchantsById.postValue(viewModel.merchants.stream().collect(Collectors.toMap(Merchant::getId, Function.identity())));
                    }
                    if (listener != null) {
                        // The listener is cast to its concrete type to reach the fragment. The
                        // fragment then runs a DispatchRunnable on the view model's executor, with
                        // ids from pageIds over the merchant facet and 0.
                        com.facebook.e_2 lambda = (com.facebook.e_2) listener;
                        FilterMerchantFragment merchantFragment = (FilterMerchantFragment) lambda.b;
                        merchantFragment.viewModel.executor.execute(new DispatchRunnable(18, merchantFragment.viewModel, FilterMerchantFragment.pageIds(merchantFragment.merchantFacet, 0)));
                        break;
                    }
                }
                return;
            case 5:
                // Applies one page of search results to the results adapter. The second argument
                // is not used.
                SearchAllFragment searchAllFragment = (SearchAllFragment) first;
                List results = (List) third;
                // Offset 0 is a first page. Filters are reset unless the mode is basic
                // suggestions, existing items are cleared and replaced, and basic suggestion mode
                // scrolls to the top. Later pages only append to the list.
                if (searchAllFragment.pageOffset == 0) {
                    if (searchAllFragment.searchMode != SearchMode.SEARCH_SUGGESTIONS_BASIC) {
                        ScheduledTaskManager adapter = searchAllFragment.resultsAdapter;
                        if (adapter != null) {
                            adapter.setFilters(false, searchAllFragment.query, searchAllFragment.wineTypeIds, searchAllFragment.regionIds, searchAllFragment.grapeIds, searchAllFragment.countryCodes, searchAllFragment.facetIds);
                        }
                    }
                    if (results != null) {
                        ScheduledTaskManager resultsAdapter = searchAllFragment.resultsAdapter;
                        // The inner synchronized on the same adapter is reentrant, so clearing and
                        // refilling happen under one held lock. The loading indicator is hidden
                        // before the new items are added.
                        synchronized (resultsAdapter) {
                            resultsAdapter.items.clear();
                            synchronized (resultsAdapter) {
                                resultsAdapter.loadingIndicator.setVisible(false);
                                resultsAdapter.items.addAll(results);
                                resultsAdapter.applyFilter(resultsAdapter.filter, true);
                            }
                        }
                    }
                    if (searchAllFragment.searchMode == SearchMode.SEARCH_SUGGESTIONS_BASIC) {
                        searchAllFragment.resultsList.smoothScrollToPosition(0);
                        break;
                    }
                } else if (results != null) {
                    ScheduledTaskManager pagedAdapter = searchAllFragment.resultsAdapter;
                    synchronized (pagedAdapter) {
                        pagedAdapter.loadingIndicator.setVisible(false);
                        pagedAdapter.items.addAll(results);
                        pagedAdapter.applyFilter(pagedAdapter.filter, true);
                    }
                }
                return;
            case 6:
                WinePromoFragment winePromoFragment = (WinePromoFragment) first;
                LinearLayout linearLayout = (LinearLayout) second;
                View view = (View) third;
                // Fetches the most helpful community review for the promo vintage with a blocking
                // request, then shows it on the UI thread.
                Vintage vintage = winePromoFragment.vintage;
                Response response = null;
                try {
                    Integer year = null;
                    // A blank or unparsable year is sent as null instead of failing the request.
                    if (!TextUtils.isEmpty(vintage.getYear())) {
                        try {
                            year = Integer.parseInt(vintage.getYear(), 10);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    CountryCodeHelper.getInstance().getClass();
                    // Uses the local wine id when it is positive, and the vintage id otherwise. An
                    // IOException leaves response null.
                    Response reviewsResponse = CountryCodeHelper.getRestInterface().getHelpfulCommunityWineReviews(vintage.getLocal_wine().getId() > 0 ? vintage.getLocal_wine().getId() : vintage.getId(), year, 1).execute();
                    response = reviewsResponse;
                } catch (IOException ignored) {
                }
                // Once the fragment is detached, nothing is changed. Otherwise the view argument
                // is handed to a UI-thread runnable first. Only a successful response with a
                // non-empty body then shows its first review in the layout.
                if (winePromoFragment.isAdded()) {
                    winePromoFragment.getActivity().runOnUiThread(new androidx.activity.g_2(view, 29));
                    if (response != null && response.isSuccessful()) {
                        List reviews = (List) response.body();
                        if (reviews != null && !reviews.isEmpty()) {
                            winePromoFragment.getActivity().runOnUiThread(new androidx.emoji2.text.g_2(3, winePromoFragment, linearLayout, (ReviewBackend) reviews.get(0)));
                            break;
                        }
                    }
                }
                return;
            case 7:
                MentionHelper mentionHelper = (MentionHelper) first;
                LifecycleOwner source = (LifecycleOwner) second;
                WebSocketSearchRequest request = (WebSocketSearchRequest) third;
                Handler searchHandler = MentionHelper.handler;
                // Sends the search request over the connection that MentionHelper keeps for the
                // given lifecycle owner.
                mentionHelper.connectionFor(source).send(request);
                break;
            case 8:
                // Resolves an address format for a country code, first from the
                // AddressFormatRegistry cache and otherwise from the network, and reports the
                // outcome to the callback on the activity's UI thread.
                String countryCode = (String) first;
                Activity activity = (Activity) second;
                AddressFormatRegistry.AddressCallback formatCallback = (AddressFormatRegistry.AddressCallback) third;
                AddressFormat addressFormat = null;
                // With a null code nothing is looked up or fetched. If the network is up, the
                // outcome is a failure without a message.
                if (countryCode != null) {
                    if (AddressFormatRegistry.addressFormats.containsKey(countryCode)) {
                        addressFormat = AddressFormatRegistry.addressFormats.get(countryCode);
                    }
                } else {
                    ArrayList<CartBackend> carts = AddressFormatRegistry.cachedCarts;
                }
                String message = null;
                boolean success;
                if (addressFormat == null) {
                    // When offline, the failure carries the no-internet string read from the
                    // activity's resources.
                    if (AppUtils.isNetworkConnected()) {
                        Response formatResponse = null;
                        try {
                            if (countryCode != null) {
                                CountryCodeHelper.getInstance().getClass();
                                formatResponse = CountryCodeHelper.getRestInterface().getAddressFormat(countryCode).execute();
                            }
                        } catch (Exception ignored) {
                        }
                        if (formatResponse != null) {
                            // A successful body is cached under the country code, so later calls
                            // for the same country skip the network.
                            if (formatResponse.isSuccessful()) {
                                addressFormat = (AddressFormat) formatResponse.body();
                                AddressFormatRegistry.addressFormats.put(countryCode, addressFormat);
                                success = true;
                            } else {
                                // On an HTTP error, the message comes from the parsed error body
                                // when it holds an error, and otherwise from the raw response's
                                // status message. It is delivered through PairDispatchRunnable,
                                // and the branch returns without the usual callback.
                                if (activity != null && !activity.isFinishing()) {
                                    ErrorResponse errorResponse = formatResponse.errorBody() != null ? AppHelpers.parseErrorResponse(formatResponse) : null;
                                    activity.runOnUiThread(new PairDispatchRunnable(20, formatCallback, (errorResponse == null || errorResponse.getError() == null) ? formatResponse.raw().message() : errorResponse.getError().getMessage()));
                                }
                                return;
                            }
                        } else {
                            // A request that threw or never ran gives success false with no
                            // message.
                            success = false;
                        }
                    } else {
                        message = activity.getString(R.string.no_internet_connection);
                        success = false;
                    }
                } else {
                    success = true;
                }
                // The callback needs the activity's UI thread, so it is dropped when there is no
                // activity or the activity is finishing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(new CallbackDispatchTask(success, formatCallback, addressFormat, message, message, 0));
                return;
            case 9:
                // For each cart that needs shipping locations, fetches the merchant's valid
                // countries synchronously and records them under the cart id. It then runs onDone
                // on the UI thread.
                CartsOverviewActivity cartsOverviewActivity = (CartsOverviewActivity) first;
                List cartList = (List) second;
                Runnable onDone = (Runnable) third;
                cartsOverviewActivity.getClass();
                Iterator cartIterator = cartList.iterator();
                while (cartIterator.hasNext()) {
                    CartBackend cartBackend = (CartBackend) cartIterator.next();
                    if (ImageLoader.needsShippingLocations(cartBackend)) {
                        try {
                            ValidShippingLocations locations = cartsOverviewActivity.apiService.getValidShippingLocations(cartBackend.merchant_id, null).execute().body();
                            if (locations != null) {
                                FieldListEntry fieldListEntry = locations.country;
                                if (fieldListEntry != null) {
                                    if (fieldListEntry.entries != null) {
                                        Iterator<HashMap<String, String>> entryIterator = fieldListEntry.entries.iterator();
                                        while (entryIterator.hasNext()) {
                                            // The keys of each entry map are taken as country
                                            // codes. A cart's list is created on first use and
                                            // then appended to without removing duplicates.
                                            Iterator<String> keyIterator = entryIterator.next().keySet().iterator();
                                            while (keyIterator.hasNext()) {
                                                String code = keyIterator.next();
                                                if (!AddressFormatRegistry.shippingCountries.containsKey(cartBackend.id)) {
                                                    AddressFormatRegistry.shippingCountries.put(cartBackend.id, new ArrayList<>());
                                                }
                                                AddressFormatRegistry.shippingCountries.get(cartBackend.id).add(code);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (IOException ignored) {
                        }
                    }
                }
                cartsOverviewActivity.runOnUiThread(onDone);
                break;
            case 10:
                // Appends a page of suggestion items to the feed. It removes the trailing loading
                // row, places pending top campaigns, inserts the items and positions the bands. It
                // ends by adding a new loading row or the remaining campaigns.
                FlurpFragment2.FlurpHolder flurpHolder = (FlurpFragment2.FlurpHolder) first;
                SuggestionType suggestionType = (SuggestionType) second;
                Object[] newItems = (Object[]) third;
                FlurpFragment2 fragment = flurpHolder.fragment;
                // The last row is assumed to be the loading placeholder. A failed remove, for
                // example on an empty list where lastIndex is -1, is swallowed.
                int lastIndex = fragment.getItemCount() - 1;
                synchronized (fragment) {
                    try {
                        fragment.items.remove(lastIndex);
                    } catch (Exception ignored) {
                    }
                }
                fragment.notifyItemRemoved(lastIndex);
                // For the shop-title type, campaigns located in TOP or ABOVE_SUPERCARDS are
                // inserted at topCampaignPosition, capped at the current item count. They are
                // removed through the iterator so they leave the pending list. Campaigns without a
                // location stay in the list.
                if (SuggestionType.SHOP_TITLE.equals(suggestionType)) {
                    FlurpFragment2 campaignFragment = flurpHolder.fragment;
                    ArrayList campaigns = campaignFragment.campaigns;
                    synchronized (campaignFragment) {
                        if (!campaigns.isEmpty()) {
                            Iterator campaignIterator = campaigns.iterator();
                            while (campaignIterator.hasNext()) {
                                MerchandizingCampaign merchandizingCampaign = (MerchandizingCampaign) campaignIterator.next();
                                MerchandizingConfig.Location location = merchandizingCampaign.config.location;
                                if (location != null) {
                                    if (!MerchandizingConfig.Section.TOP.equals(location.getSection())) {
                                        if (!MerchandizingConfig.Section.ABOVE_SUPERCARDS.equals(merchandizingCampaign.config.location.getSection())) {
                                            continue;
                                        }
                                    }
                                    campaignFragment.insertCampaign(Math.min(campaignFragment.topCampaignPosition(), campaignFragment.getItemCount()), merchandizingCampaign);
                                    campaignIterator.remove();
                                }
                            }
                        }
                    }
                }
                // A single ArrayList argument carries the actual items.
                if (newItems[0] instanceof ArrayList) {
                    newItems = ((ArrayList) newItems[0]).toArray();
                }
                FlurpFragment2 insertFragment = flurpHolder.fragment;
                synchronized (insertFragment) {
                    // newItems must have at least one element, because newItems[0] is read above.
                    // Each item is appended at the current end.
                    for (Object newItem : newItems) {
                        synchronized (insertFragment) {
                            insertFragment.insertItem(insertFragment.getItemCount(), suggestionType, newItem);
                        }
                    }
                }
                FlurpFragment2 rangeFragment = flurpHolder.fragment;
                // For example, 10 rows plus 3 new items give a count of 13, so the notified range
                // starts at 10 with length 3. This holds only if each insertItem call adds exactly
                // one row.
                rangeFragment.notifyItemRangeInserted(rangeFragment.getItemCount() - newItems.length, newItems.length);
                FlurpFragment2 campaignsFragment = flurpHolder.fragment;
                campaignsFragment.insertCampaigns(campaignsFragment.campaigns);
                // In layout variant 1, each placeBand call gets its band's loaded flag and a
                // position from the experiments or from AppConfig. AppConfig longs are narrowed to
                // int.
                if (TrackingEvents.layoutVariant(flurpHolder.fragment.experiments) == 1) {
                    FlurpFragment2 bandFragment = flurpHolder.fragment;
                    synchronized (bandFragment) {
                        WineClubBand wineClubBand = bandFragment.wineClubBand;
                        bandFragment.placeBand(wineClubBand.loaded, wineClubBand, bandFragment.experiments.getInteger(0, "wine_club_position"));
                        ReferralBand referralBand = bandFragment.referralBand;
                        boolean referralEnabled = referralBand.loaded;
                        AppConfig appConfig = AppConfig.getInstance();
                        appConfig.getClass();
                        bandFragment.placeBand(referralEnabled, referralBand, (int) appConfig.getLong("referral_program"));
                        MixedCasesBand mixedCasesBand = bandFragment.mixedCasesBand;
                        boolean mixedCasesEnabled = mixedCasesBand.loaded;
                        AppConfig mixedCasesConfig = AppConfig.getInstance();
                        mixedCasesConfig.getClass();
                        bandFragment.placeBand(mixedCasesEnabled, mixedCasesBand, (int) mixedCasesConfig.getLong("mixed_cases_shop_position"));
                    }
                }
                // While pages remain, a loading row is appended at the end, and the next run of
                // this branch removes it as its last row. With no pages left, the remaining
                // campaigns are appended instead.
                if (!flurpHolder.fragment.pendingPages.isEmpty()) {
                    FlurpFragment2 loadingFragment = flurpHolder.fragment;
                    SuggestionType loadingType = SuggestionType.LOADING;
                    synchronized (loadingFragment) {
                        loadingFragment.insertItem(loadingFragment.getItemCount(), loadingType, null);
                    }
                    break;
                } else {
                    FlurpFragment2 remainingFragment = flurpHolder.fragment;
                    remainingFragment.appendCampaigns(remainingFragment.campaigns);
                    break;
                }
            default:
                // the served Retrofit runs this lambda itself; nothing in the app builds this case
                break;
        }
    }
}
