/*
 * Bundles many unrelated small actions behind one Runnable so they can be handed to executors,
 * handlers or views. The constructor captures an integer kind and two objects. run() switches on
 * the kind, casts the two objects to the types that branch expects, and performs the action.
 * Callers must pair each kind with objects of exactly those types, or run() fails with a
 * ClassCastException. Some branches chain more work by posting another runnable: kind 25 loads
 * statistics, then posts kind 26 to the rating bar, which updates the views on the UI thread.
 */
package app.tasks3;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.strictmode.Violation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Callable;

import app.binders.ItemBinder;
import app.binders.TasteCharacteristicsBinder;
import app.binders.WineRankingPresenter;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventStore;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.activities.BaseVintageActivity;
import com.soltator.activities.SendgridActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.checkout.activities.WineClubSubscriptionSuccessActivity;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.MerchantsPrefetcher;
import com.soltator.jsonModels.SignalType;
import com.soltator.jsonModels.WineClubPayment;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PicassoHelper;
import com.soltator.workers.LoadUserSettingsWorker;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import app.market.FlurpFragment2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import app.friends.UserBackendCallback;
import app.friends.ItemFilterPredicate;
import app.friends.FindFriendsFragment2;

import helpers.ActivityNavigator;
import app.support.MainHandlers;
import app.support.ImageUrlHelper;
import app.support.GoogleAuthManager;
import app.support.MerchantUtils;

import com.google.android.datatransport.runtime.ForcedSender;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;

import soltator.web.app.R;

import screens.MerchantReviewsFragment;
import app.callbacks4.SplashTask;

import signals.Signal;

import analytics.Analytics;
import clubs.ClubAction;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import database.DatabaseHelper;
import app.feed.ActivityFeedBase;
import feedback.FeedbackState;
import maps.StoreLocationFragment;
import api.CountryCodeHelper;
import pages.SignalsFragment;
import android.widget.PopupWindow;
import app.profile.UserProfilePresenter;
import market.DalroRelAdapter;
import retrofit2.Response;
import account.UserHelper;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on the two captured objects.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * First captured argument; its runtime type depends on kind and is fixed only by the cast in
     * the matching branch of run().
     */
    public final Object first;

    /**
     * Second captured argument; like first, it is typed only by the cast in the branch that kind
     * selects.
     */
    public final Object second;

    /**
     * Selects the branch of run(). Values 0 to 28 have their own cases, and every other value
     * falls to the default, which shows a popup window.
     */
    public final int kind;

    /**
     * Stores kind and both objects without checking their types, so a wrong pairing only shows up
     * when run() casts them.
     */
    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Exactly one branch runs per call. Every case ends in return or throw, so no branch falls
     * through into the next.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Logs the fragment strict-mode violation with the screen name, then rethrows it,
                // so whichever thread runs this crashes. Violation is a RuntimeException, so run()
                // needs no throws clause.
                String screenName = (String) this.first;
                Violation violation = (Violation) this.second;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + screenName, violation);
                throw violation;
            case 1:
                // the served Facebook SDK runs this lambda itself; nothing in the app builds this case
                return;
            case 2:
                // Hands the session's pending events to the event store, keyed by the app and
                // token pair in first.
                AppEventStore.persistEvents((AccessTokenAppIdPair) this.first, (SessionEventsState) this.second);
                return;
            case 3:
                // Wraps the single event in a one-element list because sendCustomEvents takes a
                // list of events.
                RemoteServiceWrapper.sendCustomEvents((String) this.first, java.util.Collections.singletonList((AppEvent) this.second));
                return;
            case 4:
                // Sends through the transport held in field g of first with the highest priority,
                // blocking until the send returns. Only then does it count down the latch, so a
                // thread awaiting it resumes after the send; if sendBlocking throws, the
                // count-down is not reached.
                jc.b_2 reportQueue = (jc.b_2) this.first;
                CountDownLatch latch = (CountDownLatch) this.second;
                Transport<CrashlyticsReport> transport = reportQueue.g;
                Priority priority = Priority.HIGHEST;
                ForcedSender.sendBlocking(transport, priority);
                latch.countDown();
                return;
            case 5:
                // Runs the continuation and completes the task source with its return value. Any
                // Exception it throws completes the source with that exception instead, so such
                // failures reach the task rather than escaping run().
                Callable successContinuation = (Callable) this.first;
                com.google.android.gms.tasks.TaskCompletionSource source = (com.google.android.gms.tasks.TaskCompletionSource) this.second;
                try {
                    source.setResult(successContinuation.call());
                    return;
                } catch (Exception e) {
                    source.setException(e);
                    return;
                }
            case 6:
                // Takes one memory reading, stamped against the given reference timer.
                MemoryGaugeCollector gaugeCollector = (MemoryGaugeCollector) this.first;
                Timer referenceTime = (Timer) this.second;
                gaugeCollector.collectOnce(referenceTime);
                return;
            case 7:
                // the Stripe card scan SDK runs this lambda itself; nothing in the app builds this case
                return;
            case 8:
                MerchantReviewsFragment reviewsFragment = (MerchantReviewsFragment) this.first;
                MerchantReviewsFragment.ReviewAdapter reviewAdapter = (MerchantReviewsFragment.ReviewAdapter) this.second;
                // Points the adapter at the fragment's own review list instead of a copy, then
                // redraws every row. Later changes to that list are what the adapter shows on its
                // next redraw.
                reviewAdapter.items = reviewsFragment.reviews;
                reviewAdapter.notifyDataSetChanged();
                return;
            case 9:
                SendgridActivity sendgridActivity = (SendgridActivity) this.first;
                Intent intent = (Intent) this.second;
                // Looks up where the link redirects to without following it, then opens that target in this app.
                try {
                    // With redirects disabled, the Location header is read from the first response
                    // itself; getHeaderField makes the request implicitly. A missing header passes
                    // null to new URL, which throws, and the catch just finishes the activity.
                    HttpURLConnection con = (HttpURLConnection) new URL(intent.getDataString()).openConnection();
                    con.setInstanceFollowRedirects(false);
                    String location = new URL(con.getHeaderField("Location")).toString();
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(location));
                    // Restricting the VIEW intent to this app's package makes the redirect target
                    // open inside the app rather than in another handler.
                    viewIntent.setPackage(sendgridActivity.getPackageName());
                    sendgridActivity.startActivity(viewIntent);
                    sendgridActivity.finish();
                    return;
                } catch (Exception e) {
                    // Any failure, including a network or URL error, still finishes the activity,
                    // so it never stays open after this runs.
                    sendgridActivity.finish();
                    return;
                }
            case 10:
                SplashActivity splashActivity = (SplashActivity) this.second;
                String email = (String) this.first;
                try {
                    FirebaseCrashlytics.getInstance().log("Identify unregistered logged out user and try to auto login");
                    SoltatorGoRestInterface restInterface = splashActivity.restInterface;
                    // execute() is synchronous and blocks the calling thread until the token reply
                    // arrives or an IOException is thrown.
                    Response<OAuth> loginResponse = restInterface.requestOAuthTokenLogin("password", email, "", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").execute();
                    // On success, the OAuth token is saved before user settings are queued and the
                    // login is tracked. The next splash step then runs on the main thread through
                    // SplashTask kind 2.
                    if (loginResponse.isSuccessful()) {
                        CountryCodeHelper.saveOAuth(loginResponse.body());
                        LoadUserSettingsWorker.enqueueLoad(splashActivity.getApplicationContext());
                        splashActivity.analytics.track(Analytics.AnalyticsEvent.START_SCREEN_LOGIN_AUTOLOGIN, "email", email);
                        splashActivity.runOnUiThread(new SplashTask(splashActivity, 2));
                    } else {
                        // An unsuccessful reply and an IOException both clear the pending
                        // auto-login flag and show the start screen, so each outcome ends the
                        // attempt.
                        splashActivity.autoLoginPending = false;
                        splashActivity.showStartScreen();
                    }
                    return;
                } catch (IOException e) {
                    Log.e("SplashActivity", "IOException");
                    splashActivity.autoLoginPending = false;
                    splashActivity.showStartScreen();
                    return;
                }
            case 11:
                BaseVintageActivity vintageActivity = (BaseVintageActivity) this.first;
                ItemBinder binder = (ItemBinder) this.second;
                // Records which binder class asked for a refresh in the crash log before the
                // update is tried.
                FirebaseCrashlytics.getInstance().log(new StringBuilder("notifyItemChanged: ").append(binder.getClass().getSimpleName()).toString());
                try {
                    // Looks up the binder's row in the content adapter from position 0 and redraws
                    // only that row. Any exception from the lookup or the notify is swallowed, so
                    // a binder that cannot be updated is ignored.
                    int position = vintageActivity.contentAdapter.positionOf(binder, 0);
                    vintageActivity.contentAdapter.notifyItemChanged(position);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 12:
                BaseVintageActivity tasteActivity = (BaseVintageActivity) this.first;
                RecyclerView.OnScrollListener listener = (RecyclerView.OnScrollListener) this.second;
                if (tasteActivity.contentAdapter != null) {
                    View summaryView = tasteActivity.binding.recyclerView.findViewById(R.id.taste_characteristics_summary_container);
                    if (summaryView != null) {
                        summaryView.getLocationOnScreen(new int[2]);
                        // Fires once the summary's top is at least 150dp above the list's bottom
                        // edge. Example: a list height of 2000px and a top of 1500px at density 3
                        // gives 500 ≥ 450, so it triggers.
                        if (tasteActivity.binding.recyclerView.getHeight() - summaryView.getTop() >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150.0f, tasteActivity.getResources().getDisplayMetrics())) {
                            // Removing the scroll listener stops this check from running on later
                            // scrolls once it has triggered.
                            if (listener != null) {
                                tasteActivity.binding.recyclerView.removeOnScrollListener(listener);
                            }
                            TasteCharacteristicsBinder.TasteState tasteState = tasteActivity.tasteCharacteristicsBinder.tasteState;
                            // The shown flag limits this to one display. Prior selections and the
                            // current selection are cleared before the taste characteristics for
                            // the activity's vintage are shown.
                            if (!tasteState.shown) {
                                tasteState.shown = true;
                                tasteState.selections.clear();
                                tasteActivity.tasteCharacteristicsBinder.tasteState.selected = null;
                                tasteActivity.showTasteCharacteristics(tasteActivity.vintage);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 13:
                WineRankingPresenter rankingPresenter = (WineRankingPresenter) this.first;
                WineRankingPresenter.WineRankingHolder holder = (WineRankingPresenter.WineRankingHolder) this.second;
                // Holds the presenter's lock only while posting. ActionRunnable kind 13 does the
                // holder work later on the UI thread, after the lock is released.
                synchronized (rankingPresenter) {
                    rankingPresenter.activity.runOnUiThread(new app.tasks2.ActionRunnable(13, rankingPresenter, holder));
                }
                return;
            case 14:
                AddressFinderActivity addressFinderActivity = (AddressFinderActivity) this.first;
                Map payload = (Map) this.second;
                // Casts the payload to HashMap, so callers must pass a HashMap; any other Map type
                // throws a ClassCastException here.
                addressFinderActivity.showManualEntry((java.util.HashMap) payload, true);
                return;
            case 15:
                WineClubOrderSummaryActivity orderSummaryActivity = (WineClubOrderSummaryActivity) this.first;
                PaymentMethodCreateParams params = (PaymentMethodCreateParams) this.second;
                WineClubPayment wineClubPayment = orderSummaryActivity.payment;
                // Setup is confirmed only once a payment, with its client secret, is present; with
                // no payment, the params are dropped.
                if (wineClubPayment != null) {
                    orderSummaryActivity.paymentHandler.confirmSetup(params, wineClubPayment.clientSecret);
                    return;
                }
                return;
            case 16:
                WineClubSubscriptionSuccessActivity successActivity = (WineClubSubscriptionSuccessActivity) this.first;
                ClubAction clubAction = (ClubAction) this.second;
                // Prepares navigation from the success screen to the club action's target and
                // starts it at once.
                new ActivityNavigator().prepare(successActivity, clubAction.target, false).start();
                return;
            case 17:
                StoreLocationFragment locationFragment = (StoreLocationFragment) this.first;
                SupportMapFragment mapFragment = (SupportMapFragment) this.second;
                // Requests the map asynchronously; the fragment's ready callback receives it once
                // the map is available.
                mapFragment.getMapAsync(locationFragment.mapReadyCallback);
                return;
            case 18:
                MerchantsPrefetcher prefetcher = (MerchantsPrefetcher) this.first;
                List<String> ids = (List<String>) this.second;
                // Ids arrive as strings and are parsed to longs; a non-numeric id throws a
                // NumberFormatException out of run().
                List<Long> parsedIds = (List) ids.stream().map(Long::parseLong).collect(Collectors.toList());
                // Keeps only the ids that ItemFilterPredicate kind 0, built with this prefetcher,
                // accepts. If none remain, nothing is requested.
                List<Long> newIds = (List) parsedIds.stream().filter(new ItemFilterPredicate(prefetcher, 0)).collect(Collectors.toList());
                if (!newIds.isEmpty()) {
                    // Marks the ids as requested before the call and removes them again on any
                    // failure, so a failed fetch does not block a later one.
                    prefetcher.requestedIds.addAll(newIds);
                    Response<List<MerchantBackend>> response = null;
                    try {
                        CountryCodeHelper.getInstance();
                        // The blocking call's IOException is swallowed, which leaves response
                        // null; that case is treated the same as an unsuccessful reply.
                        response = CountryCodeHelper.getRestInterface().getMerchants(newIds).execute();
                    } catch (IOException e) {
                    }
                    if (response == null || !response.isSuccessful()) {
                        prefetcher.requestedIds.removeAll(newIds);
                        return;
                    }
                    List<MerchantBackend> merchants = response.body();
                    if (merchants != null && !merchants.isEmpty()) {
                        for (MerchantBackend merchantBackend : merchants) {
                            // Saves each returned merchant, then passes newIds to TaskRunnable
                            // kind 4 on the prefetcher's executor. An empty or null body skips
                            // both and leaves the ids marked as requested.
                            MerchantUtils.save(merchantBackend);
                        }
                        prefetcher.executor.execute(new app.tasks.TaskRunnable(4, prefetcher, newIds, null));
                        return;
                    }
                    return;
                }
                return;
            case 19:
                GoogleAuthManager contactsCallback = (GoogleAuthManager) this.second;
                String token = (String) this.first;
                // The auth manager's listener is cast to FindFriendsFragment2, whose REST service
                // imports contacts with the token. enqueue runs the call asynchronously, and
                // UserBackendCallback receives the reply.
                FindFriendsFragment2 findFriendsFragment = (FindFriendsFragment2) contactsCallback.authListener;
                findFriendsFragment.restService.importGmailContacts(token).enqueue(new UserBackendCallback(findFriendsFragment));
                return;
            case 20:
                MainHandlers.PriceAvailabilityCallback priceListener = (MainHandlers.PriceAvailabilityCallback) this.first;
                PriceAvailabilityResponse priceAvailabilityResponse = (PriceAvailabilityResponse) this.second;
                priceListener.onPriceAvailability(priceAvailabilityResponse);
                return;
            case 21:
                ActivityFeedBase activityFeed = (ActivityFeedBase) this.first;
                CompoundButton buttonView = (CompoundButton) this.second;
                // Redraws the whole feed first, then re-enables the toggle so it can be pressed
                // again.
                activityFeed.notifyDataSetChanged();
                buttonView.setEnabled(true);
                return;
            case 22:
                SignalsFragment signalsFragment = (SignalsFragment) this.first;
                Signal signal = (Signal) this.second;
                // A wine-position signal reloads each section loader the adapter holds, skipping
                // null ones. Any other signal marks its own row as answered.
                if (SignalType.Name.UWP_WINE_POS.equals(signal.type)) {
                    FlurpFragment2 sectionsAdapter = signalsFragment.adapter;
                    synchronized (sectionsAdapter) {
                        if (sectionsAdapter.highlightsLoader != null) {
                            sectionsAdapter.highlightsLoader.reload();
                        }
                        if (sectionsAdapter.tasteLoader != null) {
                            sectionsAdapter.tasteLoader.reload();
                        }
                        if (sectionsAdapter.reviewsLoader != null) {
                            sectionsAdapter.reviewsLoader.reload();
                        }
                        if (sectionsAdapter.pricesLoader != null) {
                            sectionsAdapter.pricesLoader.reload();
                        }
                        if (sectionsAdapter.pairingsLoader != null) {
                            sectionsAdapter.pairingsLoader.reload();
                        }
                        if (sectionsAdapter.similarLoader != null) {
                            sectionsAdapter.similarLoader.reload();
                        }
                        if (sectionsAdapter.storiesLoader != null) {
                            sectionsAdapter.storiesLoader.reload();
                        }
                    }
                    return;
                }
                FlurpFragment2 feedbackAdapter = signalsFragment.adapter;
                String signalId = signal.id;
                synchronized (feedbackAdapter) {
                    synchronized (feedbackAdapter) {
                        // indexOf returns -1 when the signal is not listed, in which case nothing
                        // changes.
                        int index = feedbackAdapter.indexOf(signalId);
                        if (index != -1) {
                            synchronized (feedbackAdapter) {
                                try {
                                    // A failed removal is ignored. The feedback state and redraw
                                    // still use the same index afterwards.
                                    feedbackAdapter.items.remove(index);
                                } catch (Exception e) {
                                }
                            }
                            feedbackAdapter.setItemState(index, FeedbackState.THANKS_FOR_YOUR_FEEDBACK, null);
                            feedbackAdapter.notifyItemChanged(index);
                        }
                    }
                }
                return;
            case 23:
                com.soltator.marketsection.activities.MarketSectionActivity marketSectionActivity = (com.soltator.marketsection.activities.MarketSectionActivity) this.first;
                PaymentMethodCreateParams marketParams = (PaymentMethodCreateParams) this.second;
                // Confirms the card setup with the client secret of the activity's current
                // payment.
                marketSectionActivity.paymentHandler.confirmSetup(marketParams, marketSectionActivity.payment.clientSecret);
                return;
            case 24:
                DalroRelAdapter dalroRelAdapter = (DalroRelAdapter) this.first;
                DalroRelAdapter.ViewHolder profileHolder = (DalroRelAdapter.ViewHolder) this.second;
                // Selects the like chip when the list currently shows the like adapter (an
                // identity check), and the dislike chip otherwise, keeping the chip group in step
                // with the list.
                dalroRelAdapter.select(profileHolder.chipGroup, profileHolder.preferencesList.getAdapter() == dalroRelAdapter.likeList ? profileHolder.likeChip : profileHolder.dislikeChip);
                return;
            case 25:
                Vintage vintage = (VintageBackend) this.first;
                UserProfilePresenter presenter = (UserProfilePresenter) this.second;
                // Loads the stored vintage row by id and reads its statistics on the current
                // thread, then posts kind 26 to the rating bar so the view updates run on the UI
                // thread.
                Statistics vintageStatistics = ImageUrlHelper.getStatistics(DatabaseHelper.getVintageDao().load(vintage.getId()));
                presenter.ratingBar.post(new DispatchRunnable(26, vintageStatistics, presenter));
                return;
            case 26:
                Statistics statistics = (Statistics) this.first;
                UserProfilePresenter ratingsPresenter = (UserProfilePresenter) this.second;
                Float averageRating = statistics.ratingsAverage;
                // Rating views are shown only for a positive average; a null or zero average
                // leaves them untouched.
                if (averageRating != null && averageRating.floatValue() > 0.0f) {
                    ratingsPresenter.ratingBar.setVisibility(View.VISIBLE);
                    ratingsPresenter.ratingText.setVisibility(View.VISIBLE);
                    ratingsPresenter.ratingBar.setRating(statistics.ratingsAverage.floatValue());
                    ratingsPresenter.ratingText.setText(String.valueOf(statistics.ratingsAverage));
                    // Below-threshold statistics show the all-vintages label instead of a ratings
                    // count.
                    if (StatisticsStatus.BELOW_THRESHOLD.equals(statistics.status)) {
                        ratingsPresenter.ratingsCountText.setVisibility(View.VISIBLE);
                        ratingsPresenter.ratingsCountText.setText(com.soltator.marketsection.R.string.all_vintages);
                    } else {
                        Integer ratingsCount = statistics.ratingsCount;
                        // A missing or zero count leaves the count text untouched. Example: a
                        // count of 12 picks the plural form for 12 and formats it with "12".
                        if (ratingsCount == null || ratingsCount.intValue() <= 0) {
                            return;
                        }
                        ratingsPresenter.ratingsCountText.setVisibility(View.VISIBLE);
                        TextView textView = ratingsPresenter.ratingsCountText;
                        Resources resources = textView.getResources();
                        int pluralsId = com.soltator.marketsection.R.plurals.ratings_plural;
                        Integer count = statistics.ratingsCount;
                        textView.setText(resources.getQuantityString(pluralsId, count.intValue(), Integer.toString(count.intValue())));
                        return;
                    }
                    return;
                }
                return;
            case 27:
                Uri imageUri = (Uri) this.first;
                ImageView target = (ImageView) this.second;
                // Loads the image with the bottle placeholder and the shared wine transformation,
                // centred inside the view. fit() defers the load until the view has been measured.
                RequestCreator request = Picasso.get().load(imageUri);
                request.fit();
                request.placeholder(com.soltator.marketsection.R.drawable.bottle_placeholder);
                Transformation wineImageTransformation = PicassoHelper.wineImageTransformation;
                request.transform(wineImageTransformation);
                request.centerInside();
                request.into(target, null);
                return;
            case 28:
                UserHelper.UserLiveData userLiveData = (UserHelper.UserLiveData) this.first;
                UserBackend userBackend = (UserBackend) this.second;
                // Saves the user and posts the result; postValue may be called from a background
                // thread and delivers the value on the main thread.
                userLiveData.postValue(UserHelper.saveUser(userBackend));
                return;
            default:
                PopupWindow popup = (PopupWindow) this.first;
                View view = (View) this.second;
                // Shows the popup with gravity 0 and offset (0, 0) in the window that the given
                // view belongs to.
                popup.showAtLocation(view, 0, 0, 0);
                return;
        }
    }

    /**
     * Matches the other constructor with the argument order changed and first typed as String.
     * That suits the branches that read first as a String: kinds 0, 3, 10 and 19.
     */
    public DispatchRunnable(String first, int kind, Object second) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
