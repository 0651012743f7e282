/*
 * An observer whose kind picks one of two handlers that share the constructor's activity, payload
 * and parcel slots. With kind 0 they are a vintage screen, its intent extras and its saved state,
 * and each emitted vintage sets up that screen: crash-report keys, sensors, content sections, a
 * background price fetch, the rating area, click listeners and the action bar titles. Any other
 * kind reads them as a billing address screen, a VAT string and card parameters, and turns an
 * order result into either a RESULT_OK finish or an error log line. Each branch casts the slots,
 * so the constructor must get types that match the kind.
 */
package app.callbacks4;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import com.squareup.seismic.ShakeDetector;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.BaseVintageActivity;
import com.soltator.activities.BaseVintageActivity.ActionClickListener;
import com.soltator.activities.BaseVintageActivity.SecondaryClickListener;
import com.soltator.activities.BaseVintageActivity.VintageSensorListener;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.BaseShopAlternative;
import com.soltator.views.BottomNavigationBehavior;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendSignalWorker;

import app.actions.ActivityAction;
import app.binders.CurrentUserReviewAdapter;
import app.binders.PriceLoader;
import app.binders.RankingStatsCardPresenter;
import app.binders.VintageDetailsLoader;
import app.binders.VintageLogAdapter;
import app.checkout.BillingAddressActivity;
import app.support.FeedSource;
import app.support.ImageUrlHelper;
import app.support.OrderResult;
import app.support.PricesFetchTask;
import app.support.WineRatingBinder;
import app.tasks2.ActionRunnable;
import app.viewmodel.jobs.LoadPartialVintageCoroutine;
import app.viewmodel.jobs.UserVintageCountCoroutine;
import checkout.CheckoutTracking;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import soltator.web.app.R;

public final class DetailsObserver implements Observer<Object> {
    public final int kind;
    public final BaseActivity activity;
    /**
     * Kind 0 expects a non-null Bundle of extras here, and any other kind expects a String VAT
     * value.
     */
    public final Object payload;
    /**
     * Kind 0 expects the saved-state Bundle here, which may be null. Any other kind expects
     * CardParams.
     */
    public final Parcelable parcel;

    public DetailsObserver(BaseActivity activity, Object payload, Parcelable parcel, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
        this.parcel = parcel;
    }

    @Override
    public final void onChanged(Object it) {
        // Only 0 is a named case, so every other kind value runs the billing branch.
        switch (this.kind) {
            case 0:
                BaseVintageActivity vintageActivity = (BaseVintageActivity) this.activity;
                Bundle extras = (Bundle) this.payload;
                Bundle savedInstanceState = (Bundle) this.parcel;
                final Vintage vintage = (Vintage) it;
                // A null vintage records the ids as crash-report keys before recording the
                // exception, so the report carries them, and then closes the screen without
                // building anything.
                if (vintage == null) {
                    Log.w("VintageDetailsActivity", "No vintage found to use");
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("vintageId", vintageActivity.vintageId);
                    if (vintageActivity.userVintageId != null) {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("userVintageId", vintageActivity.userVintageId);
                    }
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new Throwable("No vintage found to use for vintage details activity"));
                    vintageActivity.supportFinishAfterTransition();
                    break;
                } else {
                    // The title code further down reads vintageActivity.vintage rather than the local
                    // variable, so this field must be set first.
                    vintageActivity.vintage = vintage;
                    // Reading extras without a null check means the payload must be a non-null
                    // Bundle. getSerializable can still return null, which the next check covers.
                    if (extras.containsKey("FROM_SCREEN")) {
                        vintageActivity.fromScreen = (FeedSource) extras.getSerializable("FROM_SCREEN");
                        FeedSource feedSource = vintageActivity.fromScreen;
                        if (feedSource != null) {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("fromScreen", vintageActivity.fromScreen.toString());
                            int ordinal = vintageActivity.fromScreen.ordinal();
                            // These checks compare positions in FeedSource's declaration order, so
                            // reordering that enum changes which sources queue the wine lookup
                            // signal with the wine id.
                            if (ordinal == 6 || ordinal == 33 || ordinal == 84) {
                                SendSignalWorker.enqueueSignal(vintageActivity, new SignalInput(SignalType.Name.UWP_WINE_LOOKUP, Long.valueOf(vintage.getWine_id())));
                            }
                        }
                        if (FeedSource.WINE_EXPLORER.equals(vintageActivity.fromScreen)) {
                        }
                    }
                    UserVintage userVintage = vintageActivity.userVintage;
                    // Sensor setup runs only when there is no user vintage, or it has no scan
                    // time, and the vintage has a label image.
                    if ((userVintage == null || userVintage.getScanned_at() == null) && ImageUrlHelper.getLabelImageUri(vintage) != null) {
                        // Any exception here is swallowed, and the screen carries on without the
                        // rotation listener.
                        try {
                            // Sensor type 11 is the rotation vector sensor
                            Sensor rotationSensor = vintageActivity.sensorManager.getDefaultSensor(11);
                            vintageActivity.rotationListener = new VintageSensorListener(vintageActivity, rotationSensor);
                            // The posted task gets the activity and the same sensor, and runs 2000
                            // ms later on the activity's handler.
                            vintageActivity.handler.postDelayed(new ActionRunnable(12, vintageActivity, rotationSensor), 2000);
                        } catch (Exception unused) {
                        }
                    }
                    vintageActivity.setupViews();
                    // The observer is bound to the activity's lifecycle, so LiveData removes it
                    // when the activity is destroyed.
                    vintageActivity.viewModel.checkoutPricesData.observe(vintageActivity, new VintageObserver(vintageActivity, 2));
                    // Objects.equals tolerates a null type_id, which simply counts as not
                    // sparkling.
                    if (vintage.getLocal_wine() != null && Objects.equals(WineType.SPARKLING.number(), vintage.getLocal_wine().getType_id())) {
                        // If creating the player or starting the shake detector throws, the error
                        // is swallowed, and what is left is a screen with no shake effect.
                        try {
                            vintageActivity.corkPopPlayer = MediaPlayer.create(vintageActivity, R.raw.cork_pop);
                            vintageActivity.shakeDetector = new ShakeDetector(vintageActivity);
                            SensorManager mSensorManager = vintageActivity.sensorManager;
                            vintageActivity.shakeDetector.start(mSensorManager);
                        } catch (Exception unused2) {
                        }
                    }
                    // The label scan's local id is passed only when a label scan exists, and null
                    // otherwise.
                    VintageDetailsLoader vintageDetailsLoader = new VintageDetailsLoader(vintageActivity.contentAdapter, vintageActivity, vintageActivity.userVintage, vintage, vintageActivity, vintageActivity, vintageActivity.detailsOptions, vintageActivity.labelScan != null ? vintageActivity.labelScan.getLocal_id() : null, false, vintageActivity.preferences);
                    vintageActivity.detailsSection = vintageDetailsLoader;
                    // Sections are added in order: the details section first, then the price
                    // section.
                    vintageActivity.addSection(vintageDetailsLoader);
                    vintageActivity.priceSection = new PriceLoader(vintageActivity.contentAdapter);
                    vintageActivity.addSection(vintageActivity.priceSection);
                    long id = vintage.getId();
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("loadMerchantCheckoutPricesAndAvailability");
                    // Each emitted vintage gets a new single-thread executor. shutdown lets the
                    // queued fetch run to the end and then lets the thread stop; it does not
                    // cancel the fetch.
                    ExecutorService pricesExecutor = Executors.newSingleThreadExecutor();
                    // The callback gets the start time and the vintage id, together with the
                    // activity's price filter id and code.
                    pricesExecutor.execute(new PricesFetchTask(id, vintageActivity.getResources(), new PricesCallback(vintageActivity, System.currentTimeMillis(), id), vintageActivity.priceFilterId, vintageActivity.priceFilterCode));
                    pricesExecutor.shutdown();
                    vintageActivity.bindVintage(vintage);
                    // A non-null saved state means the activity is being restored, so freshStart
                    // is cleared; otherwise it keeps its current value.
                    if (savedInstanceState != null) {
                        vintageActivity.freshStart = false;
                    }
                    vintageActivity.applyHeaderState(vintageActivity.headerState);
                    // With no pending transition, content is shown at once. A vintage without an
                    // image_id is treated as partial: the loading view is shown and the full
                    // record for vintageActivity.vintageId is requested, with the result arriving
                    // through vintageBackendData.
                    if (vintageActivity.pendingTransition == null) {
                        vintageActivity.floatingButton.setVisibility(View.VISIBLE);
                        vintageActivity.startPostponedEnterTransition();
                        vintageActivity.contentShown = true;
                        if (vintage.getImage_id() == null) {
                            Log.w("VintageDetailsActivity", "Partial vintage");
                            vintageActivity.binding.loadingView.show();
                            vintageActivity.viewModel.vintageBackendData.observe(vintageActivity, new com.stripe.android.paymentsheet.g_2(vintageActivity, vintage, 2));
                            VintageDetailsViewModel model = vintageActivity.viewModel;
                            long requestedId = vintageActivity.vintageId;
                            // The partial load runs on the IO dispatcher in the view model's
                            // scope, so it is cancelled when the view model is cleared.
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadPartialVintageCoroutine(requestedId, model, null));
                        }
                    }
                    BottomNavigationBehavior layoutBehavior = new BottomNavigationBehavior<>();
                    ((CoordinatorLayout.LayoutParams) vintageActivity.binding.bottomBar.getLayoutParams()).setBehavior(layoutBehavior);
                    // The listener is set only when none exists, so a repeat emission does not
                    // replace it.
                    if (!vintageActivity.floatingButton.hasOnClickListeners()) {
                        vintageActivity.floatingButton.setOnClickListener(new VintageClickListener(vintageActivity, 1));
                    }
                    Statistics statistics = ImageUrlHelper.getStatistics(vintage);
                    // The rating area is filled only when the average is above zero. A null or
                    // zero average shows noRatingView instead.
                    if (statistics.ratingsAverage != null && statistics.ratingsAverage.floatValue() > 0.0f) {
                        vintageActivity.binding.ratingPlaceholder.setVisibility(View.GONE);
                        vintageActivity.binding.ratingContainer.setVisibility(View.VISIBLE);
                        vintageActivity.binding.ratingBar.setRating(statistics.ratingsAverage);
                        vintageActivity.binding.ratingAverageText.setText(String.valueOf(statistics.ratingsAverage));
                        // A null or non-positive count shows only the count placeholder. The click
                        // handler and the rating guide below are then skipped.
                        if (statistics.ratingsCount == null || statistics.ratingsCount.intValue() <= 0) {
                            vintageActivity.binding.ratingCountPlaceholder.setVisibility(View.VISIBLE);
                        } else {
                            vintageActivity.binding.ratingCountText.setVisibility(View.VISIBLE);
                            vintageActivity.binding.ratingCountText.setTextColor(androidx.core.content.ContextCompat.getColor(vintageActivity, R.color.smoke));
                            if (statistics.ratingsCount == null) {
                                vintageActivity.binding.ratingCountText.setText(null);
                            } else {
                                int round = Math.round(statistics.ratingsCount.intValue());
                                // Worked cases: BELOW_THRESHOLD with 3 ratings uses the only_x
                                // plural with 3, in ruby_bold; BELOW_THRESHOLD with 12 uses the
                                // all-vintages string, in ruby_bold; another status with 12 uses
                                // ratings_count in smoke; another status with 4 uses
                                // ratings_count_low, in ruby_bold.
                                if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
                                    if (statistics.ratingsCount.intValue() < 10) {
                                        vintageActivity.binding.ratingCountText.setText(vintageActivity.getResources().getQuantityString(R.plurals.only_x_rating_redesign, statistics.ratingsCount.intValue(), new Object[]{statistics.ratingsCount}));
                                        vintageActivity.binding.ratingCountText.setTextColor(androidx.core.content.ContextCompat.getColor(vintageActivity, R.color.ruby_bold));
                                    } else {
                                        vintageActivity.binding.ratingCountText.setText(R.string.rating_based_on_all_vintages);
                                        vintageActivity.binding.ratingCountText.setTextColor(androidx.core.content.ContextCompat.getColor(vintageActivity, R.color.ruby_bold));
                                    }
                                } else if (statistics.ratingsCount.intValue() >= 10) {
                                    vintageActivity.binding.ratingCountText.setText(vintageActivity.getResources().getQuantityString(R.plurals.ratings_count_redesign, round, new Object[]{Integer.valueOf(round)}));
                                } else {
                                    vintageActivity.binding.ratingCountText.setText(vintageActivity.getResources().getQuantityString(R.plurals.ratings_count_low_redesign, round, new Object[]{Integer.valueOf(round)}));
                                    vintageActivity.binding.ratingCountText.setTextColor(androidx.core.content.ContextCompat.getColor(vintageActivity, R.color.ruby_bold));
                                }
                            }
                            vintageActivity.binding.ratingSection.setOnClickListener(new VintageClickHandler(vintageActivity, 2));
                            // The guide check treats a missing preference as not dismissed. In
                            // that case the screen observes wineryIdData, which gets the
                            // statistics, and starts the user vintage count on the IO dispatcher.
                            if (!vintageActivity.preferences.getBoolean("rating_guide_dismissed", false)) {
                                vintageActivity.viewModel.wineryIdData.observe(vintageActivity, new com.stripe.android.googlepaylauncher.c_2(2, vintageActivity, statistics));
                                VintageDetailsViewModel model = vintageActivity.viewModel;
                                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new UserVintageCountCoroutine(model, null));
                            }
                        }
                    } else {
                        vintageActivity.binding.noRatingView.setVisibility(View.VISIBLE);
                    }
                    vintageActivity.binding.primaryAction.setOnClickListener(new ActionClickListener(vintageActivity));
                    vintageActivity.binding.secondaryAction.setOnClickListener(new SecondaryClickListener(vintageActivity));
                    vintageActivity.binding.recyclerView.addOnScrollListener(new ActivityScrollListener(vintageActivity));
                    // The rating binder is built only when the buying_alternatives value matches
                    // neither footer type. areEqual is null-safe, so a missing value also leads to
                    // the binder.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(BaseShopAlternative.ViewType.TWEAK_CTA_FOOTER.getType(), vintageActivity.analysis.getString("buying_alternatives")) && !kotlin.jvm.internal.Intrinsics.areEqual(BaseShopAlternative.ViewType.TWEAK_TEXT_FOOTER.getType(), vintageActivity.analysis.getString("buying_alternatives"))) {
                        vintageActivity.wineRatingBinder = new WineRatingBinder();
                        vintageActivity.wineRatingBinder.bindButtons(vintageActivity.binding.bottomRatingView, vintageActivity.userVintage, vintage, null, vintageActivity);
                    }
                    vintageActivity.toolbarController.listener = new ActivityAction(vintageActivity, 15);
                    ActionBar supportActionBar = vintageActivity.getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                        // Title order: the user's corrected winery name, then the local winery
                        // name, then the light winery name, and an empty string if none of them is
                        // non-empty.
                        String wineryName = "";
                        if (vintageActivity.userVintage == null || vintageActivity.userVintage.getLocal_corrections() == null || TextUtils.isEmpty(vintageActivity.userVintage.getLocal_corrections().getWinery_name())) {
                            if (vintageActivity.vintage != null) {
                                if (vintageActivity.vintage.getLocal_wine() == null || vintageActivity.vintage.getLocal_wine().getLocal_winery() == null || TextUtils.isEmpty(vintageActivity.vintage.getLocal_wine().getLocal_winery().getName())) {
                                    if (vintageActivity.vintage.getLocal_wine() != null && vintageActivity.vintage.getLocal_wine().getLightWinery() != null && !TextUtils.isEmpty(vintageActivity.vintage.getLocal_wine().getLightWinery().getName())) {
                                        wineryName = vintageActivity.vintage.getLocal_wine().getLightWinery().getName();
                                    }
                                } else {
                                    wineryName = vintageActivity.vintage.getLocal_wine().getLocal_winery().getName();
                                }
                            }
                        } else {
                            wineryName = vintageActivity.userVintage.getLocal_corrections().getWinery_name();
                        }
                        supportActionBar.setTitle(wineryName);
                        String wineName = "";
                        String vintageStr = "";
                        // With no corrected wine name, the subtitle is the wine name followed by
                        // the year when the year is non-empty. vintageStr holds the wine name
                        // here, so a null name with year "2015" gives " 2015".
                        if (vintageActivity.userVintage == null || vintageActivity.userVintage.getLocal_corrections() == null || TextUtils.isEmpty(vintageActivity.userVintage.getLocal_corrections().getWine_name())) {
                            if (vintageActivity.vintage != null) {
                                Wine wine = vintageActivity.vintage.getLocal_wine();
                                if (wine != null) {
                                    if (!TextUtils.isEmpty(vintageActivity.vintage.getYear())) {
                                        StringBuilder sb = new StringBuilder();
                                        if (wine.getName() != null) {
                                            vintageStr = wine.getName();
                                        }
                                        wineName = sb.append(vintageStr).append(" ").append(vintageActivity.vintage.getYear()).toString();
                                    } else if (wine.getName() != null) {
                                        wineName = wine.getName();
                                    }
                                }
                            }
                        } else {
                            wineName = vintageActivity.userVintage.getLocal_corrections().getWine_name();
                            String vintageStr2;
                            // A corrected year wins over the vintage's year. For example, name
                            // "Reserva", corrected year "2016" and vintage year "2015" give
                            // "Reserva 2016". An empty vintage year leaves just "Reserva", even
                            // when a corrected year exists.
                            if (!TextUtils.isEmpty(vintageActivity.userVintage.getLocal_corrections().getVintage_year())) {
                                vintageStr2 = vintageActivity.userVintage.getLocal_corrections().getVintage_year();
                            } else {
                                vintageStr2 = vintageActivity.vintage.getYear();
                            }
                            if (!TextUtils.isEmpty(vintageActivity.vintage.getYear())) {
                                wineName = new StringBuilder().append(wineName).append(" ").append(vintageStr2 != null ? vintageStr2 : "").toString();
                            }
                        }
                        supportActionBar.setSubtitle(wineName);
                        // The typeface is applied after both title and subtitle are set.
                        ViewUtils.setActionBarTypeface(vintageActivity);
                    }
                    // The log adapter and the ranking presenter are optional. When they exist,
                    // they are pointed at the new vintage and refreshed, so they follow later
                    // emissions.
                    if (vintageActivity.logAdapter != null) {
                        VintageLogAdapter vintageLogAdapter = vintageActivity.logAdapter;
                        CurrentUserReviewAdapter currentUserReviewAdapter = vintageLogAdapter.reviewAdapter;
                        currentUserReviewAdapter.vintage = vintage;
                        currentUserReviewAdapter.refresh();
                    }
                    if (vintageActivity.rankingPresenter != null) {
                        RankingStatsCardPresenter rankingStatsCardPresenter = vintageActivity.rankingPresenter;
                        rankingStatsCardPresenter.vintage = vintage;
                        rankingStatsCardPresenter.bind(vintage);
                        return;
                    }
                    return;
                }
            default:
                // The casts assume a billing address activity, a String payload, CardParams in the
                // parcel and an OrderResult value.
                BillingAddressActivity billingActivity = (BillingAddressActivity) this.activity;
                String vatValue = (String) this.payload;
                CardParams card = (CardParams) this.parcel;
                OrderResult orderResult = (OrderResult) it;
                // Busy state is cleared before the branch, so it ends on both success and error.
                billingActivity.setBusy(false);
                // The "Review order" screen event is logged for every result, with the VAT value
                // and the activity's tracking source.
                CheckoutTracking.logScreenEvent(vatValue, "Review order", billingActivity.trackingSource);
                // On success the activity returns RESULT_OK with the address data, purchase
                // order and card details, then finishes.
                if (orderResult instanceof OrderResult.OrderSuccess) {
                    PurchaseOrderBody purchaseOrderBody = (PurchaseOrderBody) ((OrderResult.OrderSuccess) orderResult).data;
                    Intent intent = new Intent();
                    intent.putExtra("ARG_ADDRESS_INTENT_DATA", billingActivity.addressIntentData);
                    intent.putExtra("PURCHASE_ORDER", purchaseOrderBody);
                    // The card extra is built by passing the CardParams through
                    // PaymentMethodCreateParams.createCard and taking its card part.
                    intent.putExtra("card", PaymentMethodCreateParams.createCard(card).getCard());
                    billingActivity.setResult(Activity.RESULT_OK, intent);
                    billingActivity.supportFinishAfterTransition();
                    return;
                } else {
                    // Any result that is not OrderSuccess is cast to OrderError, so another
                    // OrderResult subtype would throw ClassCastException. On error the activity
                    // stays open.
                    Log.e("BillingAddressActivity", ((OrderResult.OrderError) orderResult).message);
                    return;
                }
        }
    }
}
