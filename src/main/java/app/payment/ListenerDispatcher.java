/*
 * Routes callbacks from many unrelated listener interfaces through one class: each instance pairs
 * a target object with an integer type, and each interface method casts the target, and any
 * argument, to the class it expects and calls into it. Methods that serve several uses switch on
 * type and send unlisted types to a default branch. The other methods ignore type and assume a
 * single target class. A dispatcher keeps no state beyond its two final fields, so a target that
 * does not match the callback being fired fails with ClassCastException only when that callback
 * runs.
 */
package app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.maps.model.LatLng;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResult;
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResultCallback;
import com.stripe.android.stripe3ds2.views.ThreeDS2WebViewClient;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheet;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheetResult;
import com.soltator.activities.AppUpdateActivity;
import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.InfoActivity;
import com.soltator.activities.TwitterFriendsActivity;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.dialogfragments.NetPromoterScoreDialog;
import com.soltator.jsonModels.NetPromoterScore;
import com.soltator.marketsection.activities.BoxedContentActivity;
import com.soltator.marketsection.activities.OrderHistoryParent;
import com.soltator.marketsection.activities.SignalPriceRangeSelectorActivity;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.ClickSpan;
import com.soltator.views.NetPromoterRangeBar;
import com.soltator.workers.SendFriendActionWorker;

import com.google.firebase.abt.AbtException;

import adapters.DataSource;
import adapters.ExploreListener;
import app.dalrorel.FindFriendsAdapter;

import analytics.Analytics;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import config.RemoteConfig;

import configstore.ConfigCache;
import configstore.ConfigContainer;
import configstore.ConfigStorage;

import app.account.UserSession;
import core.NativeComponent;
import core.NativeComponentProxy;

import database.DatabaseHelper;

import app.tasks.ActivityRunnable;

import app.users.UserViewHolder;

import explore.FilterAdapter;

import feed.FeedPresenter;

import friends.FriendRequestAction;
import bp.ItemHolder;

import helpers.FollowHelper;
import helpers.FriendMapper;
import app.support.KeyboardHelper;
import app.support.FragmentLauncher;
import helpers.RequestHelper;
import helpers.SearchWatcher;
import helpers.TaskHelper;

import io.apptik.widget.MultiSlider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.locale.LocaleProvider;

import com.google.android.gms.maps.GoogleMap;

import ops.Operation;

import org.json.JSONArray;
import org.json.JSONException;

import posts.PhotoPostSection;
import posts.PostSection;

import app.wine.helpers.AppHelpers;

import reactive.ItemConsumer;

import screens.ContentScreen;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

import survey.SurveyManager;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.OnSuccessListener;

import soltator.web.app.R;

import winery.WineryMapSection;

public final class ListenerDispatcher implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, Continuation,
        ActivityResultCallback, ThreeDS2WebViewClient.OnHtmlSubmitListener, RequestHelper.Callback,
        ClickSpan.OnClickListener, OnSuccessListener, FollowHelper.Callback, UserViewHolder.Listener,
        GoogleMap.OnMapClickListener, NetPromoterRangeBar.OnRangeBarChangeListener, ItemConsumer, OnFailureListener,
        Operation.Callback, DataSource.ChangeListener, MultiSlider.OnThumbValueChangeListener,
        SearchWatcher.Listener, FragmentLauncher.TaskCallback {
    // Selects which callback the shared instance runs for its target.
    public final int type;
    /**
     * The object every callback casts and calls into. Its class must match what the invoked method
     * and type expect, or the cast throws when the callback fires; being final, it binds a
     * dispatcher to one target for life.
     */
    public final Object target;

    public ListenerDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDataChanged() {
        // Only type 16 refreshes a FindFriendsAdapter; every other type treats the target as a
        // ContentScreen and reloads it.
        switch (type) {
            case 16:
                ((FindFriendsAdapter) target).notifyDataSetChanged();
                return;
            default:
                ((ContentScreen) target).reload();
                return;
        }
    }

    @Override
    public final void onValueChanged(MultiSlider slider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
        SignalPriceRangeSelectorActivity activity = (SignalPriceRangeSelectorActivity) target;
        PriceRange range = activity.priceRange;
        // With no price range loaded yet on the activity, slider moves leave the spend text
        // unchanged.
        if (range != null) {
            // The raw slider value is mapped onto the range, then rounded to whole units before
            // formatting, so an interpolated 12.5 is shown as 13 and 12.4 as 12.
            float price = AppHelpers.interpolatePrice(range, value);
            // Thumb 0 is the lower bound: its new price fills the first slot and the upper text is
            // rebuilt from getMaxPrice(). Thumb 1 mirrors this with getMinPrice(), and any other
            // thumb index updates nothing.
            if (thumbIndex == 0) {
                activity.updateSpendText(
                        AppHelpers.formatPrice(Math.round(price), activity.priceRange.currency,
                                LocaleProvider.getInstance().getLocale(), activity.priceRange),
                        AppHelpers.formatPrice(Math.round(activity.getMaxPrice()), activity.priceRange.currency,
                                LocaleProvider.getInstance().getLocale(), activity.priceRange));
            }
            if (thumbIndex == 1) {
                activity.updateSpendText(
                        AppHelpers.formatPrice(Math.round(activity.getMinPrice()), activity.priceRange.currency,
                                LocaleProvider.getInstance().getLocale(), activity.priceRange),
                        AppHelpers.formatPrice(Math.round(price), activity.priceRange.currency,
                                LocaleProvider.getInstance().getLocale(), activity.priceRange));
            }
        }
    }

    @Override
    public final void onSearch(String query) {
        FilterAdapter adapter = (FilterAdapter) target;
        ExploreListener listener = adapter.listener;
        String trimmed = query.trim();
        ExploreResultsActivity activity = (ExploreResultsActivity) listener;
        // Blank input becomes null, so the activity holds no search term; for example "  merlot "
        // is stored as "merlot" and "   " as null. A null query throws at trim().
        activity.searchQuery = !TextUtils.isEmpty(trimmed) && trimmed.trim().length() > 0 ? trimmed.trim() : null;
        // runOnUiThread runs the runnable at once when already on the UI thread, so it then sees
        // the adapter items before the clear below; from another thread it is queued and the clear
        // may happen first.
        activity.runOnUiThread(new ActivityRunnable(activity, 1));
        adapter.items.clear();
    }

    @Override
    public final void handle(Provider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) target;
        Log.isLoggable("FirebaseCrashlytics", 3);
        // Once the deferred provider becomes available, its component is stored in the proxy, so
        // later calls through the proxy reach it.
        proxy.componentRef.set((NativeComponent) provider.get());
    }

    @Override
    public final void onMapClick(LatLng position) {
        WineryMapSection section = (WineryMapSection) target;
        Winery winery = section.winery;
        // A map opens only for a known winery with a non-null, non-zero longitude; the tapped
        // position itself is not used.
        if (winery != null && winery.getLongitude() != null && section.winery.getLongitude().doubleValue() != 0.0) {
            // The geo URI carries the coordinates and the encoded name as the query, e.g. latitude
            // 44.8, longitude -0.57 and name "Clos A" give geo:44.8,-0.57?q=Clos%20A.
            Uri uri = Uri.parse(new StringBuilder("geo:").append(section.winery.getLatitude()).append(",")
                    .append(section.winery.getLongitude()).append("?q=").append(Uri.encode(section.winery.getName()))
                    .toString());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Pinning the package limits the intent to the Google Maps app; when it is missing,
            // resolveActivity returns null and the tap does nothing instead of startActivity
            // throwing ActivityNotFoundException.
            intent.setPackage("com.google.android.apps.maps");
            if (intent.resolveActivity(section.context.getPackageManager()) != null) {
                section.context.startActivity(intent);
            }
        }
    }

    @Override
    public final void onActivityResult(Object output) {
        // Types 4, 6, 7, 8 and 10 hand the launcher output straight to the Stripe callback held as
        // target, and output must be that callback's result class.
        switch (type) {
            case 4:
                ((GooglePayPaymentMethodLauncher.ResultCallback) target)
                        .onResult((GooglePayPaymentMethodLauncher.Result) output);
                return;
            case 5:
                // the served Stripe runs this lambda itself; nothing in the app builds this case
                return;
            case 6:
                ((PaymentLauncher.PaymentResultCallback) target).onPaymentResult((PaymentResult) output);
                return;
            case 7:
                ((PaymentSheetResultCallback) target).onPaymentSheetResult((PaymentSheetResult) output);
                return;
            case 8:
                ((AddressLauncherResultCallback) target).onAddressLauncherResult((AddressLauncherResult) output);
                return;
            case 10:
                ((CardImageVerificationSheet.CardImageVerificationResultCallback) target)
                        .onCardImageVerificationSheetResult((CardImageVerificationSheetResult) output);
                return;
            case 26:
                {
                    BoxedContentActivity activity = (BoxedContentActivity) target;
                    ActivityResult result = (ActivityResult) output;
                    // -1 is Activity.RESULT_OK. Only an OK result that carries data closes this
                    // screen, passing the preferences_updated flag back to its caller, with false
                    // when the extra is absent.
                    if (result.getResultCode() == -1) {
                        Intent data = result.getData();
                        if (data != null) {
                            Intent intent = new Intent();
                            intent.putExtra("preferences_updated", data.getBooleanExtra("preferences_updated", false));
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.supportFinishAfterTransition();
                        }
                    }
                    return;
                }
            // Every type not listed above lands here, so the target must be an OrderHistoryParent;
            // an OK result recreates it and other result codes are ignored.
            default:
                {
                    Activity activity = (OrderHistoryParent) target;
                    ActivityResult result = (ActivityResult) output;
                    if (result.getResultCode() == -1) {
                        activity.recreate();
                    }
                    return;
                }
        }
    }

    @Override
    public final void onClick(View view) {
        Context context = (InfoActivity) target;
        // SEND_MULTIPLE with the message/rfc822 type narrows the chooser to apps that handle
        // email; recipient and subject come from string resources.
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{context.getString(R.string.feedback_email_address)});
        intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.feedback_email_subject));
        Intent chooser = Intent.createChooser(intent, String.format(context.getString(R.string.email_pattern_nine)));
        // setFlags replaces any flags already on the
        // chooser.
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    @Override
    public final void onIndexChangeListener(NetPromoterRangeBar rangeBar, int index) {
        NetPromoterScoreDialog dialog = (NetPromoterScoreDialog) target;
        View submitButton = dialog.submitButton;
        if (submitButton != null) {
            submitButton.setEnabled(true);
        }
        // Index 0 fades only the start label out and leaves the end label as it was.
        if (index == 0) {
            dialog.startLabel.animate().alpha(0.0F);
        } else {
            // Index 10, or an index equal to the current survey's answer count, fades the end
            // label out; with 7 answers, index 7 does so. Any other index, or any index but 10
            // when no score is loaded, shows both labels.
            if (index != 10) {
                NetPromoterScore score = SurveyManager.currentScore;
                if (score == null || index != score.answers.size()) {
                    dialog.startLabel.animate().alpha(1.0F);
                    dialog.endLabel.animate().alpha(1.0F);
                    return;
                }
            }
            dialog.endLabel.animate().alpha(0.0F);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        AppUpdateActivity activity = (AppUpdateActivity) target;
        com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) result;
        // The update flow starts only when the info reports availability 2 and allows the update
        // type from option 1; otherwise nothing is tracked or shown.
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(1))) {
            try {
                // The banner event is tracked first, so it is logged even when starting the flow
                // throws; that exception is only printed.
                activity.analytics.track(Analytics.AnalyticsEvent.App_Banner_Show, "Banner", "Update Android app");
                activity.updateManager.startUpdateFlowForResult(updateInfo, 1, activity, 1);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final Object then(Task task) {
        switch (type) {
            // Type 2 copies the task's outcome into the completion source and returns null as this
            // continuation's result.
            case 2:
                {
                    TaskCompletionSource source = (TaskCompletionSource) target;
                    if (task.isSuccessful()) {
                        source.setResult(task.getResult());
                    } else {
                        Exception e = task.getException();
                        // A failed task with no exception, such as a cancelled one, makes
                        // requireNonNull throw here, and the source is then left without a result.
                        Objects.requireNonNull(e);
                        source.setException(e);
                    }
                    return null;
                }
            default:
                {
                    RemoteConfig config = (RemoteConfig) target;
                    boolean activated;
                    // On success the fetched cache is reset to a completed null task and its file
                    // deleted, so fetched configs are dropped once activated.
                    if (task.isSuccessful()) {
                        ConfigCache cache = config.fetchedConfigs;
                        synchronized (cache) {
                            cache.cachedTask = Tasks.forResult(null);
                        }
                        ConfigStorage storage = cache.storage;
                        synchronized (storage) {
                            storage.context.deleteFile(storage.fileName);
                        }
                        // Parse and update failures for experiments are only logged and do not
                        // change the returned true.
                        if (task.getResult() != null) {
                            JSONArray experimentsJson = ((ConfigContainer) task.getResult()).experimentsJson;
                            if (config.experiments != null) {
                                try {
                                    ArrayList list = RemoteConfig.toExperimentList(experimentsJson);
                                    config.experiments.replaceAllExperiments(list);
                                } catch (JSONException e) {
                                    Log.e("FirebaseRemoteConfig",
                                            "Could not parse ABT experiments from the JSON response.", e);
                                } catch (AbtException e) {
                                    Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                                }
                            }
                        } else {
                            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                        }
                        activated = true;
                    } else {
                        activated = false;
                    }
                    // Returned as a Boolean: true for any successful task, even one with a null
                    // result, and false otherwise.
                    return activated;
                }
        }
    }

    @Override
    public final void onSuccess() {
        // REQUESTED is the default action; only the default branch switches to UNREQUEST, and case
        // 14 uses REQUESTED for authorized users.
        SendFriendActionWorker.Action action = SendFriendActionWorker.Action.REQUESTED;
        switch (type) {
            case 11:
                {
                    CommentFeedActivity activity = (CommentFeedActivity) target;
                    KeyboardHelper.getInstance();
                    // Puts "@" into the comment box and focuses it, so the user can type a
                    // mention.
                    KeyboardHelper.insertText(activity.commentInput, 512, "@", false);
                    activity.commentInput.requestFocus();
                    return;
                }
            case 14:
                {
                    TwitterFriendsActivity activity = (TwitterFriendsActivity) target;
                    // Each user is checked in turn: already followed, pending or ignored friends
                    // are skipped; authorized-visibility users get a follow request, users with
                    // visibility all are followed directly, and any other visibility is skipped.
                    for (UserBackend backend : activity.users) {
                        UsersFbFriends friends = FriendMapper.toFriend(backend, null, null);
                        if (friends.getIs_following()) {
                            continue;
                        }
                        RequestStatusType pending = RequestStatusType.pending;
                        if (pending.equals(friends.getRequest_status())
                                || RequestStatusType.ignored.equals(friends.getRequest_status())) {
                            continue;
                        }
                        if (UserVisibility.authorized.equals(friends.getVisibility())) {
                            if (UserSession.isSignedIn()) {
                                friends.setRequest_status(pending);
                                SendFriendActionWorker.enqueue(friends.getFriend_soltatorId(), action);
                                backend.relationship.setFollow_requested(true);
                                continue;
                            }
                            UserSession.showSignInPrompt();
                        } else {
                            if (!UserVisibility.all.equals(friends.getVisibility())) {
                                continue;
                            }
                            if (UserSession.isSignedIn()) {
                                activity.followedIds.add(friends.getFriend_soltatorId());
                                friends.setIs_following(Boolean.TRUE);
                                SendFriendActionWorker.enqueue(friends.getFriend_soltatorId(),
                                        SendFriendActionWorker.Action.FOLLOWING);
                                backend.relationship.setIs_followed_by_me(true);
                                backend.relationship.setFollow_requested(false);
                                continue;
                            }
                            UserSession.showSignInPrompt();
                        }
                        // Reached only after a sign-in prompt, so the loop stops at the first user
                        // who needs a signed-in session and the prompt appears once.
                        break;
                    }
                    return;
                }
            case 24:
                {
                    PostSection section = (PhotoPostSection) target;
                    section.context.startActivity(new Intent(section.context, CapturePostPhotoActivity.class));
                    return;
                }
            case 25:
                {
                    // A user row's tap: the same request, for the row's friend.
                    new ListenerDispatcher(new FriendRequestAction(((ItemHolder) target).friend), 0).onSuccess();
                    return;
                }
            default:
                {
                    FriendRequestAction request = (FriendRequestAction) target;
                    // Authorized visibility marks the request pending and sends REQUESTED; any
                    // other visibility resets the status to none and sends UNREQUEST.
                    if (UserVisibility.authorized.equals(request.friend.getVisibility())) {
                        request.friend.setRequest_status(RequestStatusType.pending);
                    } else {
                        request.friend.setRequest_status(RequestStatusType.none);
                        action = SendFriendActionWorker.Action.UNREQUEST;
                    }
                    SendFriendActionWorker.enqueue(request.friend.getFriend_soltatorId(), action);
                    request.friend.setScreen(2);
                    // insertOrReplace writes the friend row, overwriting a row with the same key
                    // instead of adding a duplicate.
                    DatabaseHelper.getDaoSession().insertOrReplace(request.friend);
                    return;
                }
        }
    }

    @Override
    public final void accept(Object items) {
        // The untyped items are handed on as the feed's loaded list; anything other than a List
        // fails the cast.
        FeedPresenter.onItemsLoaded((FeedPresenter) target, (List) items);
    }

    @Override
    public final Object execute() {
        // Called as the guard's critical section, so the metrics are read while the guard holds
        // its lock.
        return ((ClientHealthMetricsStore) target).loadClientMetrics();
    }

    @Override
    public final void onFailure(Exception e) {
        ((TaskHelper.FailureCallback) target).onFailure(e);
    }

    @Override
    public final void onHtmlSubmit(String html) {
        // the served Stripe runs this lambda itself; nothing in the app builds this case
        return;
    }
}
