/*
 * Lets one object serve as many different callbacks, each forwarding the event to the object held
 * in target. Each callback casts target to the one type it serves, so a dispatcher must be built
 * with the target its callback expects, or the call throws ClassCastException. onDataChanged,
 * onFailure and onActivityResult also switch on kind to pick the target type. The two final fields
 * are the only state, set once by the constructor.
 */
package app.compat;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.paging.PageKeyedDataSource;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.payments.PaymentFlowResult;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherViewModel;
import com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheet;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheetResult;
import com.stripe.android.stripecardscan.cardscan.CardScanSheet;
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult;
import com.stripe.android.stripecardscan.scanui.ScanFragment;
import com.soltator.activities.ActivityHost;
import com.soltator.activities.AddPlaceActivity;
import com.soltator.activities.BaseVintageActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.NotificationsActivityImpl;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.fragments.BubbleGameFragment;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.settings.GeneralSettingsFragment;
import com.soltator.views.BubblesGameTextureView;
import com.soltator.views.PagingScrollHelper;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;

import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;

import checkout.PurchaseOrderCallback;

import app.friends.ProfileAdapter;


import helpdesk.SupportCallbacks;
import helpdesk.SupportHelper;

import lists.ItemList;

import api.CountryCodeHelper;

import app.market.BuyAgainListPresenter;
import app.market.ListItemFragment;

import app.support.MainHandlers.PriceAvailabilityCallback;

import app.support.DateFormats;
import app.support.Debouncer;
import app.support.InjectedContextListener;
import app.support.MainHandlers;

import updates.UpdateSource;

import app.users.UserViewHolder;

import java.io.Serializable;

import okhttp3.HttpUrl;
import okhttp3.Request;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import soltator.web.app.R;

/**
 * One instance answers only the callback that matches its target; the other interface methods
 * would cast target to a different type.
 */
public final class CallbackDispatcher implements InputConnectionCompat.OnCommitContentListener, SynchronizationGuard.CriticalSection, PriceAvailabilityCallback, com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.SuccessContinuation, ActivityResultCallback,
        GoogleMap.OnMapClickListener, SwipeRefreshLayout.OnRefreshListener, UserViewHolder.Listener, BubblesGameTextureView.GameStatusCallback,
        Debouncer.Callback, com.google.android.gms.tasks.OnSuccessListener, InjectedContextListener.ShipToListener, PopupMenu.OnMenuItemClickListener, MainHandlers.Listener, UpdateSource.Listener,
        im.a_2, SupportHelper.CaseFormOpener, Preference.OnPreferenceClickListener {
    /**
     * Chooses the branch in onDataChanged, onFailure and onActivityResult; a kind that does not
     * match target's real type ends in ClassCastException.
     */
    public final int kind;
    /**
     * The object every callback acts on; most callbacks cast it straight away, so null or a wrong
     * type fails at the first use.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns false when the permission call on the content throws; otherwise returns whether
     * performReceiveContent gave back null.
     */
    public final boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and up, with the lowest flag bit set, read permission on the content is
        // requested first; if that throws, the content is refused and false is returned.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) contentInfo.unwrap();
            // The caller's bundle is copied rather than changed, and a null one is replaced by a
            // new bundle, before the platform content info is stored in it.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // The content URI becomes the single item of a new clip, with the content's description as
        // its description.
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        // The builder picks the platform's payload class on API 31 and up by itself.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        // The view must be the target; a null result from performReceiveContent means the content
        // was fully taken, so true is returned.
        return ViewCompat.performReceiveContent((View) this.target, builder.build()) == null;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        // Each tap replaces the previous marker, so the map always shows one point.
        AddPlaceActivity addPlaceActivity = (AddPlaceActivity) this.target;
        // The keyboard is hidden from the name field first.
        DateFormats.hideKeyboard(addPlaceActivity.getApplicationContext(), addPlaceActivity.nameEditText);
        addPlaceActivity.hasLocation = true;
        GoogleMap map = addPlaceActivity.googleMap;
        {
            map.clear();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(latLng.latitude, latLng.longitude));
            // Without a custom icon the default marker is used.
            if (addPlaceActivity.markerIcon != null) {
                markerOptions.icon(addPlaceActivity.markerIcon);
            }
            addPlaceActivity.googleMap.addMarker(markerOptions);
            // The tapped coordinates are stored so a later save can read them.
            addPlaceActivity.latitude = latLng.latitude;
            addPlaceActivity.longitude = latLng.longitude;
            // Save is enabled only when both name and address are non-blank after trimming and the
            // menu item exists; otherwise its state is left unchanged.
            if (addPlaceActivity.nameEditText.getText().toString().trim().length() > 0 && addPlaceActivity.addressEditText.getText().toString().trim().length() > 0 && addPlaceActivity.saveMenuItem != null) {
                addPlaceActivity.saveMenuItem.setEnabled(true);
            }
            // Camera moves to the picked point at zoom 15.
            // The map's public API rethrows its RemoteException unchecked.
            addPlaceActivity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(addPlaceActivity.latitude, addPlaceActivity.longitude), 15.0f));
        }
    }

    @Override
    public final void onCallback(String str) {
        ((DecimalRatingFragment) this.target).reviewViewModel.textEdited = true;
    }

    /**
     * z true hides the whole rating area; otherwise a null f shows the prompt for the view model's
     * rating, and a non-null f shows the user's own rating.
     */
    public final void showUserRating(Float f, String str, boolean z) {
        BaseVintageActivity baseVintageActivity = (BaseVintageActivity) this.target;
        if (z) {
            baseVintageActivity.userRatingShown = true;
            // Prompt and button are hidden in
            // both shown cases.
            baseVintageActivity.binding.ratePrompt.setVisibility(View.GONE);
            baseVintageActivity.binding.rateButton.setVisibility(View.GONE);
            baseVintageActivity.binding.userRatingContainer.setVisibility(View.GONE);
        } else if (f == null) {
            baseVintageActivity.userRatingShown = false;
            baseVintageActivity.showRatingPrompt(baseVintageActivity.viewModel.rating.getValue());
        } else {
            baseVintageActivity.userRatingShown = true;
            baseVintageActivity.binding.ratePrompt.setVisibility(View.GONE);
            baseVintageActivity.binding.rateButton.setVisibility(View.GONE);
            baseVintageActivity.binding.userRatingContainer.setVisibility(View.VISIBLE);
            // With str "2015" the label uses the year-edition string with "2015" filled in; an
            // empty or null str uses the plain string.
            if (TextUtils.isEmpty(str)) {
                str = baseVintageActivity.getString(R.string.you_rated_it_basic);
            } else {
                str = baseVintageActivity.getString(R.string.you_rated_the_year_edition_basic, str);
            }
            SpannableString spannableString = new SpannableString(str);
            // The underline spans the whole label, from 0 to its length.
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            baseVintageActivity.binding.userRatingLabel.setText(spannableString);
            baseVintageActivity.binding.userRatingValue.setText(com.soltator.views.TextUtils.getRatingString(f.floatValue()));
            // str is reused here for the avatar image address read from preferences; none stored,
            // or an empty value, shows the round placeholder.
            str = baseVintageActivity.preferences.getString("pref_key_logo", null);
            if (TextUtils.isEmpty(str)) {
                baseVintageActivity.binding.userAvatar.setImageResource(R.drawable.ic_user_placeholder_round);
            } else {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(str);
                com.squareup.picasso.Transformation imageTransformation = PicassoHelper.profileImageTransformation;
                request.transform(imageTransformation);
                // The profile transformation is applied, then the image is fitted and
                // center-cropped, with the placeholder shown while loading and on error.
                request.fit();
                request.centerCrop();
                request.placeholder(R.drawable.ic_user_placeholder_round);
                request.error(R.drawable.ic_user_placeholder_round);
                request.into(baseVintageActivity.binding.userAvatar, null);
            }
            // The icon's tint depends on the rating value f.
            baseVintageActivity.binding.ratingIcon.setImageTintList(ReviewViewHelper.getIconTintForRating(f));
        }
    }

    @Override
    public final void onDataChanged() {
        switch (this.kind) {
            // Only kind 16 has an item-list adapter as target; every other kind expects a profile
            // adapter.
            case 16:
                ((ItemList.Adapter) this.target).notifyDataSetChanged();
                return;
            default:
                ((ProfileAdapter) this.target).reload();
                return;
        }
    }

    @Override
    public final void openCaseForm(HashMap hashMap) {
        Activity activity = (Activity) this.target;
        // The support form is built from the given map; its lifetime is one day, 86400 seconds.
        c7.q_2 formFields = new c7.q_2(hashMap);
        long seconds = TimeUnit.DAYS.toSeconds(1);
        wf.b_2 caseConfig = new wf.b_2("https://help.wineshop.example/support", "New_App_Form_Case", seconds, formFields);
        // jg.c_2.d is created from this activity the first time and reused after that.
        if (jg.c_2.d == null) {
            jg.c_2.d = new jg.c_2(activity);
        }
        jg.c_2 caseClient = jg.c_2.d;
        // The new case config is set first; any object in caseClient.c is then closed and cleared
        // before the form is opened.
        caseClient.b = new androidx.appcompat.app.p_2(caseConfig);
        jg.d_2 openSession = caseClient.c;
        if (openSession != null) {
            openSession.close();
            caseClient.c = null;
        }
        try {
            // The null check is repeated inside the try so the call below has an object to work
            // on.
            if (jg.c_2.d == null) {
                jg.c_2.d = new jg.c_2(activity);
            }
            jg.c_2.d.a().n(new SupportCallbacks(activity, 0));
        } catch (Exception | Error e) {
            // Both Exception and Error are logged and swallowed here, so the caller never sees a
            // failure.
            Log.e("h", "Exception|Error", e);
        }
    }

    /**
     * Runs the store's clean-up inside the guard's critical section; there is no result, so null
     * is returned.
     */
    @Override
    public final Object execute() {
        ((EventStore) this.target).cleanUp();
        return null;
    }

    public final void handleBundle(Bundle bundle) {
        // the served Firebase runs this lambda itself; nothing in the app builds this case
        return;
    }

    @Override
    public final void onRefresh() {
        // The paging helper is reset before page 0 is requested, so the refresh starts loading
        // again from the first page.
        NotificationsActivityImpl notificationsActivityImpl = (NotificationsActivityImpl) this.target;
        PagingScrollHelper pagingScrollHelper = notificationsActivityImpl.pagingScrollHelper;
        pagingScrollHelper.reset();
        notificationsActivityImpl.loadNextPage(0);
    }

    @Override
    public final com.google.android.gms.tasks.Task then(Object result) {
        // the served Firebase runs this lambda itself; nothing in the app builds this case
        return null;
    }

    @Override
    public final Request i() {
        // The target here is the string placed between address_formats and autocomplete in the
        // path.
        String str = (String) this.target;
        StringBuilder stringBuilder = new StringBuilder();
        String replaceFirst = stringBuilder.append("https://api.wineshop.example").append("/v/9.0.0/ws/address_formats/").append(str).append("/autocomplete").toString().replaceFirst("^ws", "http");
        HttpUrl.Builder urlBuilder = HttpUrl.get(replaceFirst).newBuilder();
        String replaceFirst2 = urlBuilder.build().toString().replaceFirst("^http", "ws");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(replaceFirst2);
        // The bearer token is read from CountryCodeHelper at the moment the request is built.
        requestBuilder.addHeader("Authorization", "Bearer " + CountryCodeHelper.currentToken.getAccessToken());
        return requestBuilder.build();
    }

    @Override
    public final void onPageLoaded(ArrayList arrayList, Long l) {
        // The target must be the initial-load callback of a page-keyed source.
        PageKeyedDataSource.LoadInitialCallback loadCallback = (PageKeyedDataSource.LoadInitialCallback) this.target;
        // The first page has no page before it; l is the key of the next one. The data source
        // delivers nothing once it is invalid.
        loadCallback.onResult(arrayList, null, l);
    }

    @Override
    public final void onPriceAvailability(PriceAvailabilityResponse priceAvailabilityResponse) {
        BuyAgainListPresenter buyAgainListPresenter = (BuyAgainListPresenter) this.target;
        // A null response leaves the adapter with an empty price map, never null, before it is
        // told prices changed.
        buyAgainListPresenter.itemAdapter.prices = priceAvailabilityResponse != null ? priceAvailabilityResponse.vintages : new HashMap<>();
        buyAgainListPresenter.itemAdapter.notifyPricesChanged();
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The settings screen opens the content page for the current country code.
        GeneralSettingsFragment settingsFragment = (GeneralSettingsFragment) this.target;
        settingsFragment.openUrl(String.format("https://www.wineshop.example/content?country=%s", new Object[]{CountryCodeHelper.getCountryCode()}));
        // Returning true tells the preference the click was handled.
        return true;
    }

    @Override
    public final void onFailure(Exception exception) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 4 is the served SDK's own; any other kind shows a null result on the host.
            case 4:
                // the served Firebase Performance runs this lambda itself; nothing in the app builds this case
                return;
            default:
                ActivityHost activityHost = (ActivityHost) obj;
                // The host is shown a null result for any failure.
                activityHost.showResult(null);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            // Kinds 6 to 11 each pass the result to one payment or card-scan callback; the
            // result's type must match the kind or the cast throws.
            case 6:
                ((GooglePayLauncher.ResultCallback) obj2).onResult((GooglePayLauncher.Result) obj);
                return;
            case 7:
                ((PaymentLauncherViewModel) obj2).onPaymentFlowResult$payments_core_release((PaymentFlowResult.Unvalidated) obj);
                return;
            case 8:
                ((DefaultFlowController) obj2).onGooglePayResult$paymentsheet_release((GooglePayPaymentMethodLauncher.Result) obj);
                return;
            case 9:
                ((CardImageVerificationSheet.CardImageVerificationResultCallback) obj2).onCardImageVerificationSheetResult((CardImageVerificationSheetResult) obj);
                return;
            case 10:
                ((CardScanSheet.CardScanResultCallback) obj2).onCardScanSheetResult((CardScanSheetResult) obj);
                return;
            case 11:
                ScanFragment.N((ScanFragment) obj2, (Boolean) obj);
                return;
            default:
                // Any other kind expects an order confirmation screen and a plain activity result.
                OrderConfirmationActivity orderConfirmationActivity = (OrderConfirmationActivity) obj2;
                ActivityResult activityResult = (ActivityResult) obj;
                // Only RESULT_OK, -1, starts a reload; any other code does nothing.
                if (activityResult.getResultCode() == -1) {
                    orderConfirmationActivity.binding.loadingView.setVisibility(View.VISIBLE);
                    PurchaseOrderFull purchaseOrderFull = orderConfirmationActivity.purchaseOrder;
                    // The loading view is shown first, and the order is fetched again only when it
                    // exists and has a non-empty id.
                    if (purchaseOrderFull != null && !TextUtils.isEmpty(purchaseOrderFull.id)) {
                        CountryCodeHelper.getRestInterface().getPurchaseOrder(orderConfirmationActivity.purchaseOrder.id).enqueue(new PurchaseOrderCallback(orderConfirmationActivity));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // the served Google Play services runs this lambda itself; nothing in the app builds this case
        return;
    }

    @Override
    public final void onGameOver(int i) {
        BubbleGameFragment bubbleGameFragment = (BubbleGameFragment) this.target;
        AnalyticsEvent analyticsEvent = AnalyticsEvent.STORE_HOME_PAGE_EASTER_EGG;
        // Four entries are tracked, the last being the score, for example 120.
        Serializable[] serializableArr = new Serializable[4];
        serializableArr[0] = "easter egg";
        serializableArr[1] = "project orange";
        serializableArr[2] = "score";
        serializableArr[3] = Integer.valueOf(i);
        Analytics.getInstance().track(analyticsEvent, serializableArr);
        // The retry button and score, for example "120", are shown and the game view is hidden.
        bubbleGameFragment.getBinding().retry.setVisibility(View.VISIBLE);
        TextView textView = bubbleGameFragment.getBinding().score;
        textView.setVisibility(View.VISIBLE);
        textView.setText(String.valueOf(i));
        bubbleGameFragment.getBinding().game.setVisibility(View.GONE);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ListItemFragment listItemFragment = (ListItemFragment) this.target;
        // The chosen menu item's id picks the sort; the fragment's default sorting is passed as
        // the fallback.
        listItemFragment.sortData = ExploreResultsSortData.getExploreResultsSortData(menuItem.getItemId(), ExploreResultsSortData.getDefaultSorting(listItemFragment.sortingKey, listItemFragment.sortingVariant));
        AnalyticsEvent analyticsEvent = AnalyticsEvent.EXPLORE_SEARCH_RESULTS_BUTTON_SORT;
        // Six entries are tracked, from the new sort data's orderBy and order values.
        Serializable[] serializableArr = new Serializable[6];
        serializableArr[0] = "Action";
        serializableArr[1] = "Select";
        serializableArr[2] = "Order by";
        ExploreResultsSortData exploreResultsSortData = listItemFragment.sortData;
        serializableArr[3] = exploreResultsSortData.orderBy;
        serializableArr[4] = "Order";
        serializableArr[5] = exploreResultsSortData.order;
        Analytics.getInstance().track(analyticsEvent, serializableArr);
        // The button text and the host's sorting are updated after tracking; the host must be an
        // ExploreResultsActivity.
        listItemFragment.binding.sortButton.setText(listItemFragment.sortData.getSortByText());
        ((ExploreResultsActivity) listItemFragment.host).applySorting(false);
        // Returning true marks the menu click as handled.
        return true;
    }
}
