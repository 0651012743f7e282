/*
 * Carries one of many small deferred actions as a numeric code plus a receiver and an argument, so
 * a single Runnable class can stand in for UI updates after network replies, SDK hooks, analytics
 * events and token cleanup. run() switches on the code, and each case casts the two objects to the
 * types it expects and calls into them, so whoever builds an instance must pair each code with
 * matching objects. Several cases start more asynchronous work, such as Retrofit enqueue calls,
 * coroutines, handler posts or runOnUiThread, and hand their results to other callbacks or
 * runnables. Case 19 makes a blocking network call and therefore has to run off the main thread.
 */
package app.tasks;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.google.firebase.perf.util.Timer;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.camera.Camera1Adapter;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;
import com.soltator.CoreApplication;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.databasemanager.vivinomodels.GrapeDao;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.BoxPreview;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.jsonModels.WineClubItem;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.WinePreferenceForm;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.marketsection.activities.StyleBrowserActivity;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBasicBackend;
import com.soltator.views.SpannableTextView;

import app.callbacks.BaseMixedCaseSupportActivity;
import app.callbacks.CartsOverviewActivity;
import app.callbacks.StylePageDetailBase;
import app.callbacks.RegionPageActivity;
import app.callbacks.VoidCallbackCopy;
import app.callbacks.WineListCallback;

import app.market.FlurpFragment2;

import app.appcheck.TokenManager;
import app.appcheck.TokenStorage;
import app.support.AppConfig;
import app.support.AddressManager;
import app.support.AddressFormatRegistry;
import app.support.TweakCategory;

import app.checkout.AddressFinderListener;
import app.friends.ProfileFragment2;
import app.dalrorel.SearchPagerAdapter;
import app.dalrorel.WinePagerAdapter;

import checkout.AddressLocator;

import app.address.AddressFinderViewModel;
import app.address.CountryQueryJob;
import analytics.Analytics;
import database.DatabaseHelper;
import api.CountryCodeHelper;
import app.preferences.WineTypeOption;
import binders.GrapesBinder;
import app.sections.ItemListSection;
import app.sections.RegionSection;
import app.sections.RegionStatsSection;
import app.sections.WineListSection;
import app.suggestions.SuggestionType;
import app.helpers.OverlayHelper;

import retrofit2.Response;

import rw.NoOpCallback;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;


import soltator.web.app.R;

/**
 * Runs one of several deferred actions, chosen by {@link #type}, on {@link #receiver} with {@link #argument}.
 */
public final class DispatchRunnable implements Runnable {
    /** Selects the action performed by {@link #run()}. */
    public final int type;
    /** The object the action works on. */
    public final Object receiver;
    /** The value handed to the action. */
    public final Object argument;

    /**
     * Stores the three values unchecked; a receiver or argument of the wrong type for the chosen
     * code only fails later, with a ClassCastException inside run().
     */
    public DispatchRunnable(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Declared up front because two cases share them: preview stays null unless case 16 builds
        // a box, and i is the loop index for case 20.
        BoxPreview preview = null;
        int i = 0;
        // Codes 0 to 28 have their own cases; any other value, negative or larger, falls through
        // to the suggestion handler at the end.
        switch (type) {
            case 0:
                ((ListTask) receiver).getClass();
                Collections.emptyList();
                throw null;
            case 1:
                ((MetadataViewObserver) argument).onGlobalFocusChanged(null, (View) receiver);
                return;
            case 2:
                ((InAppPurchaseBillingClientWrapper) receiver).queryPurchaseHistory("inapp", (Runnable) argument);
                return;
            case 3:
                TokenManager appCheck = (TokenManager) receiver;
                com.google.android.gms.tasks.TaskCompletionSource taskSource = (com.google.android.gms.tasks.TaskCompletionSource) argument;
                TokenStorage storage = appCheck.storage;
                // A missing preference comes back as null, so the cleanup below only looks at
                // entries where both the type and the token are present.
                String tokenType = storage.preferences.getString("com.google.firebase.appcheck.TOKEN_TYPE", null);
                String storedToken = storage.preferences.getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null);
                // Only a stored pair can be read back, and only with one of the two types the
                // token is saved as (DEFAULT: its JSON, UNKNOWN: the bare token).
                if (tokenType != null && storedToken != null && !"DEFAULT_APP_CHECK_TOKEN".equals(tokenType) && !"UNKNOWN_APP_CHECK_TOKEN".equals(tokenType)) {
                    // The two keys are removed in one edit, so the type and the token are never
                    // left without each other after an unreadable type.
                    Log.e("ub.b", "Failed to parse TokenType of stored token  with type [" + tokenType + "]", null);
                    storage.preferences.edit().remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply();
                }
                // The task is completed with null whether or not a token was found.
                taskSource.setResult(null);
                return;
            case 4:
                // the served Firebase SDK runs this lambda itself; nothing in the app builds this case
                return;
            case 5:
                Map.Entry subscriberEntry = (Map.Entry) receiver;
                com.google.firebase.events.Event event = (com.google.firebase.events.Event) argument;
                ((com.google.firebase.events.EventHandler) subscriberEntry.getKey()).handle(event);
                return;
            case 6:
                Intent intent = (Intent) argument;
                // With no extras at all the bundle is null, and shouldUploadScionMetrics then
                // decides on that null value.
                android.os.Bundle analyticsData = intent.getExtras() != null ? intent.getExtras().getBundle("gcm.n.analytics_data") : null;
                // A notification-open is logged only when the analytics bundle passes this check.
                if (com.google.firebase.messaging.MessagingAnalytics.shouldUploadScionMetrics(analyticsData)) {
                    com.google.firebase.messaging.MessagingAnalytics.logNotificationOpen(analyticsData);
                }
                return;
            case 7:
                // The preferences are opened only once. A later call, or one with a null context,
                // changes nothing.
                ((com.google.firebase.perf.config.DeviceCacheManager) receiver).setContext((Context) argument);
                return;
            case 8:
                // One CPU reading is taken and added to the collected list; a null reading is dropped.
                ((com.google.firebase.perf.session.gauges.CpuGaugeCollector) receiver).collectOnce((Timer) argument);
                return;
            case 9:
                nd.PerfTransportManager transport = (nd.PerfTransportManager) receiver;
                nd.PendingEvent pendingEvent = (nd.PendingEvent) argument;
                transport.getClass();
                // Passes the pending event's metric and the app state recorded with it on to the
                // transport's log method.
                transport.log(pendingEvent.metric, pendingEvent.appState);
                return;
            case 10:
                Camera1Adapter.f((Camera1Adapter) receiver, (InterruptedException) argument);
                return;
            case 11:
                // the Twitter Kit SDK (stand-in, no registry serves it) runs this lambda itself; nothing in the app builds this case
                return;
            case 12:
                CreateNewAccountActivity createNewAccountActivity = (CreateNewAccountActivity) receiver;
                EmailValidityCheckModel emailValidityCheckModel = (EmailValidityCheckModel) argument;
                createNewAccountActivity.getClass();
                // Shows the error text carried by the email check result on the sign-up screen.
                createNewAccountActivity.showEmailError(emailValidityCheckModel.error);
                return;
            case 13:
                // the Twitter Kit SDK (stand-in, no registry serves it) runs this lambda itself; nothing in the app builds this case
                return;
            case 14:
                SearchWineActivity searchWineActivity = (SearchWineActivity) receiver;
                String query = (String) argument;
                // Paging and tabs are switched back on before the query is handed on, so the page
                // that gets the text is the one the user can see and swipe away from.
                searchWineActivity.viewPager.setPagingEnabled(true);
                searchWineActivity.tabLayout.setEnabled(true);
                SearchPagerAdapter searchPagerAdapter = searchWineActivity.fragmentAdapter;
                if (searchPagerAdapter != null) {
                    // Only the page at the current pager position gets the query; other pages keep
                    // their old text until they receive a query of their own.
                    searchPagerAdapter.getPage(searchWineActivity.viewPager.getCurrentItem()).onQueryTextChange(query);
                }
                return;
            case 15:
                com.soltator.activities.BaseVintageActivity baseVintageActivity = (com.soltator.activities.BaseVintageActivity) receiver;
                Uri uri = (Uri) argument;
                baseVintageActivity.getClass();
                // Picasso loads the photo URI asynchronously and applies the activity's own
                // transformation to it.
                com.squareup.picasso.RequestCreator photoRequest = com.squareup.picasso.Picasso.get().load(uri);
                photoRequest.transform(baseVintageActivity.photoTransformation);
                photoRequest.noFade();
                photoRequest.fit();
                photoRequest.centerInside();
                // fit() waits until the photo view has been measured, and centerInside() then
                // scales the image down to fit inside it while keeping its aspect ratio; no
                // callback is given, so a failed load is not reported here.
                photoRequest.into(baseVintageActivity.binding.photo, null);
                return;
            case 16:
                WineClubOrderSummaryActivity.SetupIntentCallback setupIntentCallback = (WineClubOrderSummaryActivity.SetupIntentCallback) receiver;
                SetupIntentResult setupIntentResult = (SetupIntentResult) argument;
                setupIntentCallback.getClass();
                Log.e("WineClubOrderSummaryActivity", "onSuccess");
                SetupIntent setupIntent = setupIntentResult.getIntent();
                StripeIntent.Status status = setupIntent.getStatus();
                // Only Succeeded and RequiresPaymentMethod lead to any action; any other status
                // returns without changing the screen.
                if (status == StripeIntent.Status.Succeeded) {
                    long paymentId = setupIntentCallback.outer.paymentMethod.paymentId;
                    String setupIntentId = setupIntent.getId();
                    HashMap<String, String> shippingAddress = setupIntentCallback.outer.orderDetails.prefill.getShipping().address;
                    HashMap<String, String> billingAddress = setupIntentCallback.outer.orderDetails.prefill.getBilling().address;
                    WineClubOptions wineClubOptions = setupIntentCallback.outer.wineClubOptions;
                    MixedCase mixedCase = setupIntentCallback.outer.mixedCase;
                    // A box preview is sent only when the mixed case has contents, otherwise
                    // preview stays null; for example, two contents with quantities 3 and 6 give
                    // two items, each pairing the item's price id with its quantity.
                    if (mixedCase != null && mixedCase.contents != null) {
                        preview = new BoxPreview();
                        preview.items = new ArrayList<>(mixedCase.contents.size());
                        preview.merchantId = mixedCase.merchantId;
                        for (MixedContent mixedContent : mixedCase.contents) {
                            preview.items.add(new WineClubItem(mixedContent.item.price.id, mixedContent.quantity));
                        }
                    }
                    // The subscription request carries the payment id, the setup intent id, both
                    // prefilled addresses, the club options and the optional preview, and its
                    // reply goes to a SubscriptionCallback built around this callback.
                    CountryCodeHelper.getRestInterface().subscribeToWineClub(setupIntentCallback.outer.wineClub.id, new WineClubBody(paymentId, setupIntentId, shippingAddress, billingAddress, wineClubOptions, preview)).enqueue(new com.soltator.checkout.activities.SubscriptionCallback(setupIntentCallback));
                    return;
                } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                    Log.w("WineClubOrderSummaryActivity", "Setup failed \u2013 allow retrying");
                    // Loading is stopped first so the user can pick another payment method and try
                    // again.
                    setupIntentCallback.outer.stopLoading();
                    try {
                        CoreApplication.showToast(setupIntent.getLastSetupError().getMessage());
                        return;
                    } catch (Exception unused) {
                        CoreApplication.showToast(com.soltator.checkout.R.string.error);
                        return;
                    }
                } else {
                    return;
                }
            case 17:
                AddressLocator addressLocator = (AddressLocator) receiver;
                Address address = (Address) argument;
                AddressFinderListener addressFinderListener = (AddressFinderListener) addressLocator.host;
                // The country check only runs when a cart exists and the address has a country
                // code; for example, "us" against a cart shipping country of "US" matches while
                // ignoring case and goes straight to selection, while "CA" starts a lookup.
                if (addressFinderListener.activity.cart != null && !TextUtils.isEmpty(address.getCountryCode()) && !address.getCountryCode().equalsIgnoreCase(addressFinderListener.activity.cart.shipping_country)) {
                    AddressFinderActivity addressFinderActivity = addressFinderListener.activity;
                    addressFinderActivity.showProgress(true);
                    AddressFinderActivity finderActivity = addressFinderListener.activity;
                    AddressFinderViewModel viewModel = finderActivity.viewModel;
                    long merchantId = finderActivity.cart.merchant_id;
                    String countryCode = address.getCountryCode();
                    viewModel.getClass();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countryCode, "queryCode");
                    // The lookup runs on the IO dispatcher inside the view model scope, so it is
                    // cancelled together with the view model.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new CountryQueryJob(merchantId, countryCode, viewModel, address, null));
                    // The result is observed with the activity as lifecycle owner, so the handler,
                    // which holds both the listener and the picked address, only receives values
                    // while the activity is active.
                    viewModel.countryResult.observe(addressFinderListener.activity, new com.stripe.android.paymentsheet.paymentdatacollection.a_2(2, addressFinderListener, address));
                } else {
                    // Same country, no cart or no country code: the address is accepted with no
                    // lookup.
                    AddressFinderActivity.onAddressSelected(addressFinderListener.activity, address);
                }
                ((AddressFinderListener) addressLocator.host).activity.showProgress(false);
                return;
            case 18:
                ProfileFragment2 profileFragment2 = (ProfileFragment2) receiver;
                ArrayList tooltipItems = (ArrayList) argument;
                boolean debugProfileEnabled = ProfileFragment2.debugProfileEnabled;
                ViewGroup rootView = (ViewGroup) profileFragment2.getActivity().findViewById(android.R.id.content).getRootView();
                FragmentActivity profileActivity = profileFragment2.getActivity();
                View mainContent = profileFragment2.getActivity().findViewById(R.id.tabanim_maincontent);
                // Draws the tooltip overlay over the whole window's root view, using the main
                // content view as the reference view.
                OverlayHelper.show(profileActivity, rootView, tooltipItems, false, mainContent);
                if (!tooltipItems.isEmpty()) {
                    // While tooltips are left, a follow-up runnable is posted on the fragment's
                    // handler after 1.5 seconds with the same root view and list; an empty list
                    // ends the sequence.
                    profileFragment2.handler.postDelayed(new TaskRunnable2(5, profileFragment2, rootView, tooltipItems), 1500L);
                }
                return;
            case 19:
                WinePromoFragment winePromoFragment = (WinePromoFragment) receiver;
                SpannableTextView spannableTextView = (SpannableTextView) argument;
                winePromoFragment.getClass();
                // Country and state come from the app's saved preferences; an empty country skips
                // the request completely.
                String savedCountry = CoreApplication.instance.getPreferences().getString("pref_key_country", "");
                String stateCode = com.soltator.databasemanager.othermodels.Address.getStateCode(CoreApplication.instance.getPreferences().getString("pref_key_state", null), winePromoFragment.getResources());
                if (!TextUtils.isEmpty(savedCountry)) {
                    try {
                        CountryCodeHelper.getInstance().getClass();
                        // execute() blocks until the reply arrives, and an IOException is caught
                        // and ignored, so a network failure simply leaves the text view as it was.
                        Response response = CountryCodeHelper.getRestInterface().getCountryManager(savedCountry, savedCountry, stateCode).execute();
                        if (response != null && response.isSuccessful()) {
                            CountryManager countryManager = (CountryManager) response.body();
                            if (countryManager != null) {
                                UserBackend user = countryManager.user;
                                // The UI update is posted only for a successful, non-empty reply
                                // whose user has an alias, and only while the fragment is still
                                // attached; isAdded() guards the getActivity() call that follows.
                                if (user != null && user.getAlias() != null && winePromoFragment.isAdded()) {
                                    winePromoFragment.getActivity().runOnUiThread(new ActionRunnable(5, winePromoFragment, spannableTextView, countryManager));
                                }
                            }
                        }
                    } catch (IOException unused2) {
                    }
                }
                return;
            case 20:
                AppConfig appConfig = (AppConfig) receiver;
                Context configContext = (Context) argument;
                AppConfig configInstance = AppConfig.instance;
                appConfig.getClass();
                System.currentTimeMillis();
                TweakCategory[] categories = TweakCategory.values();
                int length = categories.length;
                for (; i < length; i++) {
                    TweakCategory category = categories[i];
                    // Only categories whose source is 1 are copied into the tweak store, each
                    // under its name with the prefix "Firebase: " and with the value read by that
                    // name.
                    if (category.source == 1) {
                        appConfig.tweakStore.setValue("Firebase: " + category, AppConfig.getString(category.toString()));
                    }
                }
                long userId = CoreApplication.getUserId();
                // Per-user remote values are loaded only for a positive user id; an id of 0,
                // meaning no signed-in user, skips this step.
                if (userId > 0L) {
                    appConfig.tweakStore.load(appConfig.remoteConfig, configContext, userId);
                }
                System.currentTimeMillis();
                return;
            case 21:
                AddressManager.SettingsListener updateCallback = (AddressManager.SettingsListener) receiver;
                String failureMessage = (String) argument;
                // Forwards the failure message, with null as the second argument.
                updateCallback.onSettingsFailed(failureMessage, null);
                return;
            case 22:
                WineListCallback wineListCallback = (WineListCallback) receiver;
                List wines = (List) argument;
                wineListCallback.getClass();
                // A null or empty list leaves the section untouched.
                if (wines != null && !wines.isEmpty()) {
                    PageDetailBaseActivity pageDetailBaseActivity = wineListCallback.activity;
                    WineListSection wineListSection = pageDetailBaseActivity.wineListSection;
                    wineListSection.title = pageDetailBaseActivity.getTopListTitle();
                    wineListSection.adapter = new WinePagerAdapter(wineListSection.activity, null, null, wineListSection.activity.getSupportFragmentManager(), null);
                    wineListSection.adapter.setItems(wines);
                    // A new adapter is always installed, but the section is redrawn only when it
                    // holds at least three wines; with two wines the adapter is set but refresh()
                    // never runs.
                    if (wineListSection.adapter.getItems().size() >= 3) {
                        wineListSection.refresh();
                        return;
                    }
                    return;
                }
                return;
            case 23:
                RegionPageActivity.RegionCallback regionCallback = (RegionPageActivity.RegionCallback) receiver;
                RegionBackend regionBackend = (RegionBackend) argument;
                regionCallback.getClass();
                List<RegionBackend> parentRegions = regionBackend.parentRegions;
                // The region is shown when it has parent regions, or when it has no parents but
                // has sub-regions; a region with neither leaves the section unchanged.
                if (parentRegions == null || parentRegions.isEmpty()) {
                    List<RegionBackend> subRegions = regionBackend.subRegions;
                    if (subRegions != null && !subRegions.isEmpty()) {
                        RegionSection regionSection = regionCallback.outer.regionSection;
                        regionSection.region = regionBackend;
                        regionSection.refresh();
                    }
                } else {
                    RegionSection parentRegionSection = regionCallback.outer.regionSection;
                    parentRegionSection.region = regionBackend;
                    parentRegionSection.refresh();
                }
                // Winery and wine counts are copied only when the reply carries statistics.
                RegionBackend.Statistics statistics = regionBackend.statistics;
                if (statistics != null) {
                    RegionStatsSection statsSection = regionCallback.outer.statsSection;
                    int wineriesCount = statistics.wineriesCount;
                    int winesCount = statistics.winesCount;
                    statsSection.wineriesCount = wineriesCount;
                    statsSection.winesCount = winesCount;
                    statsSection.refresh();
                }
                List<Long> grapes = regionBackend.grapes;
                if (grapes != null && !grapes.isEmpty()) {
                    // The grape ids are looked up in the local database with an IN query, so ids
                    // missing there are silently left out.
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getGrapeDao().queryBuilder();
                    org.greenrobot.greendao.query.WhereCondition idCondition = GrapeDao.Properties.Id.in(regionBackend.grapes);
                    org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
                    queryBuilder.where(idCondition, moreConditions);
                    List grapeList = queryBuilder.list();
                    // The grapes binder is updated only when at least one id was found locally;
                    // for example, ids [1, 2] with neither stored leave it unchanged.
                    if (grapeList != null && !grapeList.isEmpty()) {
                        PageDetailBaseActivity regionActivity = regionCallback.outer;
                        GrapesBinder grapesSection = regionActivity.grapesBinder;
                        int grapesTitle = com.soltator.marketsection.R.string.grapes;
                        grapesSection.activity = regionActivity;
                        grapesSection.titleResId = grapesTitle;
                        grapesSection.grapes = grapeList;
                        grapesSection.update();
                        return;
                    }
                    return;
                }
                return;
            case 24:
                CartsOverviewActivity cartsOverviewActivity = (CartsOverviewActivity) receiver;
                CartBackend cartBackend = (CartBackend) argument;
                cartsOverviewActivity.getClass();
                // Tracking properties are a flat list of alternating names and values: "Source"
                // with "Navbar Cart icon", then "Merchant id" with the cart's merchant id.
                ArrayList eventProperties = new ArrayList();
                eventProperties.add("Source");
                eventProperties.add("Navbar Cart icon");
                eventProperties.add("Merchant id");
                eventProperties.add(Long.valueOf(cartBackend.merchant_id));
                Long priceIdForFirstValidItem = cartBackend.getPriceIdForFirstValidItem();
                if (priceIdForFirstValidItem != null) {
                    // When the cart has a valid item, the tracking parameters for that item's
                    // stored price are added to the same flat list.
                    eventProperties.addAll(AddressFormatRegistry.trackingParams(cartsOverviewActivity.daoSession.getExplorePriceDao().load(priceIdForFirstValidItem)));
                }
                // The list is turned into a Serializable array because track() takes its
                // name-value pairs as a varargs array.
                cartsOverviewActivity.tracker.track(Analytics.AnalyticsEvent.CART_SCREEN_SHOW, (Serializable[]) eventProperties.toArray(new Serializable[0]));
                return;
            case 25:
                StyleBrowserActivity styleBrowserActivity = (StyleBrowserActivity) receiver;
                styleBrowserActivity.startActivity((Intent) argument);
                return;
            case 26:
                StylePageDetailBase.TopListsCallback itemsCallback = (StylePageDetailBase.TopListsCallback) receiver;
                List sectionItems = (List) argument;
                PageDetailBaseActivity listActivity = itemsCallback.outer;
                ItemListSection listSection = listActivity.listSection;
                listSection.context = listActivity;
                listSection.items = sectionItems;
                // Sets this activity as the section's context and the received items as its
                // contents before redrawing.
                listSection.refresh();
                return;
            case 27:
                BaseMixedCaseSupportActivity baseMixedCaseSupportActivity = (BaseMixedCaseSupportActivity) receiver;
                Map preferences = (Map) argument;
                baseMixedCaseSupportActivity.getClass();
                WinePreferenceForm winePreferenceForm = new WinePreferenceForm();
                winePreferenceForm.wineTypes = new ArrayList();
                // Each entry maps a wine type option to its weight; the option's wine type number
                // and the weight become one preference row, so each value has to be a Float or the
                // cast fails.
                for (Map.Entry entry : (Set<Map.Entry>) preferences.entrySet()) {
                    winePreferenceForm.wineTypes.add(new UserWinePreferenceBasicBackend(((WineTypeOption) entry.getKey()).wineType.number(), ((Float) entry.getValue()).floatValue()));
                }
                // Sent for the current user with a callback that ignores the reply, so a failed
                // save is not reported.
                baseMixedCaseSupportActivity.apiService.createWinePreference(CoreApplication.getUserId(), winePreferenceForm).enqueue(new NoOpCallback());
                return;
            case 28:
                VoidCallbackCopy voidCallbackCopy = (VoidCallbackCopy) receiver;
                WineClubSubscriptionInfo wineClubSubscriptionInfo = (WineClubSubscriptionInfo) argument;
                // The loading dialog is closed before the result is checked, so it closes in both
                // outcomes.
                voidCallbackCopy.activity.loadingDialog.dismiss();
                if (wineClubSubscriptionInfo != null) {
                    com.soltator.marketsection.activities.MarketSectionActivity marketSectionActivity = voidCallbackCopy.activity;
                    marketSectionActivity.subscriptionInfo = wineClubSubscriptionInfo;
                    marketSectionActivity.subscriptionPresenter.setSubscription(wineClubSubscriptionInfo);
                    return;
                }
                // With no subscription info there is nothing to show, so the activity is closed,
                // running its exit transition.
                voidCallbackCopy.activity.supportFinishAfterTransition();
                return;
            default:
                // Handles every code not matched above, so this handler needs a suggestion
                // listener and a suggestion type.
                FlurpFragment2.SuggestionListener suggestionListener = (FlurpFragment2.SuggestionListener) receiver;
                SuggestionType suggestionType = (SuggestionType) argument;
                suggestionListener.getClass();
                // Campaigns are only moved for the number-one-wine super card; for any other
                // suggestion type the list is just refreshed.
                if (SuggestionType.SUPER_CARD_NUMBER_ONE_WINE.equals(suggestionType)) {
                    FlurpFragment2 flurpFragment2 = suggestionListener.flurpFragment;
                    ArrayList campaigns = flurpFragment2.campaigns;
                    // Locking on the fragment keeps other code that also synchronizes on it from
                    // changing the campaign list while it is being walked.
                    synchronized (flurpFragment2) {
                        if (!campaigns.isEmpty()) {
                            Iterator it = campaigns.iterator();
                            while (it.hasNext()) {
                                MerchandizingCampaign merchandizingCampaign = (MerchandizingCampaign) it.next();
                                // Campaigns placed in or below the super cards are moved into the list.
                                if (!(merchandizingCampaign.config.location == null || (!MerchandizingConfig.Section.IN_SUPERCARDS.equals(merchandizingCampaign.config.location.getSection()) && !MerchandizingConfig.Section.BELOW_SUPERCARDS.equals(merchandizingCampaign.config.location.getSection())))) {
                                    // Each matching campaign goes in at the fragment's current
                                    // insert position and is removed through the iterator, which
                                    // avoids a ConcurrentModificationException; campaigns with no
                                    // location stay in the pending list.
                                    flurpFragment2.insertCampaign(flurpFragment2.getInsertPosition(), merchandizingCampaign);
                                    it.remove();
                                }
                            }
                        }
                    }
                }
                // Refresh runs for every suggestion type, whether or not any campaigns were moved.
                suggestionListener.flurpFragment.refresh();
                return;
        }
    }
}
