package app.dispatch;

import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import accessibility.AccessibilityCommand;

import app.dalrorel.UserPagingAdapter;

import app.checkout.AddressFinderListener;

import app.adventures.AdventureManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;

import appcheck.ChallengeResponse;
import appcheck.IntegrityTokenProvider;

import forms.AddressForm;
import checkout.AddressLocator;
import checkout.PaymentMethodForm;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.link.LinkActivityResult;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.PaymentOptionResult;
import com.stripe.android.paymentsheet.PaymentSheetViewModel;
import com.stripe.android.paymentsheet.flowcontroller.DefaultFlowController;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheet;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheetResult;
import com.stripe.android.stripecardscan.cardscan.CardScanSheet;
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult;
import com.soltator.activities.BaseListActivity;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.soltator.marketsection.MarketSectionFragment;
import com.soltator.restmanager.vivinomodels.Location;
import com.soltator.retrofit.TopListInclude;
import com.soltator.search.SoltatorSearchView2;
import com.soltator.views.AnimationUtils;

import components.DeferredProxy;

import controls.ItemSelector;

import crashlytics.ReportSender;
import crashlytics.SessionReport;

import database.DatabaseHelper;

import deferred.DeferredHandler;
import deferred.DeferredSource;
import deferred.PendingSource;

import events.ConsentVisibilityObserver;

import feed.FeedLoader;

import app.friends.ProfileFragment2;
import app.friends.SearchAllFragment;
import app.friends.VintageCallback;

import kotlin.jvm.functions.Function1;

import integrity.IntegrityManager;
import integrity.IntegrityTokenRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import api.CountryCodeHelper;

import location.LocationPickerFragment;

import markets.MarketPicker;

import messaging.RegistrationClient;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import androidx.compose.runtime.State;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import app.support.FragmentLauncher;
import app.support.ImageLoader;
import ui.OptionsDialog;
import app.support.PopupMenuHolder;

import app.users.UserViewHolder;

import loaders.VintageLoader;

/**
 * Single adapter for many callback interfaces. Methods that switch on kind pick a branch by it,
 * and the rest always cast target to one type. The target must therefore match the interface this
 * instance is registered for, or the cast throws ClassCastException.
 */
public final class CallbackDispatcher
		implements ActivityResultCallback,
		SynchronizationGuard.CriticalSection,
		AccessibilityCommand,
		SuccessContinuation,
		DeferredSource,
		Continuation,
		OnSuccessListener,
		ItemSelector.Listener,
		SwipeRefreshLayout.OnRefreshListener,
		FragmentLauncher.TaskCallback,
		UserViewHolder.Listener,
		AddressForm.Listener,
		PopupMenuHolder.Listener,
		PaymentMethodForm.Listener,
		OnFailureListener,
		MarketPicker.Listener,
		AdventureManager.Listener,
		FeedLoader.Listener,
		OptionsDialog.Listener,
		ImageLoader.ImageCallback {

	/**
	 * Only onActivityResult, onSuccess() and then(Task) read this. Any value without its own case
	 * runs that method's default branch.
	 */
	public final int kind;
	public final Object target;

	public CallbackDispatcher(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onActivityResult(Object arg) {
		switch (kind) {
			case 0: {
				final State state = (State) target;
				// The function is read from the state on every delivery, so the newest callback
				// runs rather than the one current at registration.
				Intrinsics.checkNotNullParameter(state, (String)"$currentOnResult");
				((Function1) state.getValue()).invoke(arg);
				return;
			}

			case 10: {
				GooglePayLauncher.a((GooglePayLauncher.ResultCallback) target, (GooglePayLauncher.Result) arg);
				return;
			}

			case 11: {
				((PaymentLauncher.PaymentResultCallback) target).onPaymentResult((PaymentResult) arg);
				return;
			}

			case 12: {
				PaymentSheetViewModel.d((PaymentSheetViewModel) target, (LinkActivityResult) arg);
				return;
			}

			case 13: {
				((DefaultFlowController) target).onPaymentOptionResult$paymentsheet_release((PaymentOptionResult) arg);
				return;
			}

			case 14: {
				((CardImageVerificationSheet.CardImageVerificationResultCallback) target).onCardImageVerificationSheetResult((CardImageVerificationSheetResult) arg);
				return;
			}

			case 15: {
				((CardScanSheet.CardScanResultCallback) target).onCardScanSheetResult((CardScanSheetResult) arg);
				return;
			}

			case 17: {
				final CapturePostPhotoActivity capturePostPhotoActivity = (CapturePostPhotoActivity) target;
				final ActivityResult activityResult = (ActivityResult) arg;
				final int defaultCode = CapturePostPhotoActivity.defaultCode;
				Intrinsics.checkNotNullParameter(capturePostPhotoActivity, (String)"this$0");
				// -1 is Activity.RESULT_OK; any other code leaves the activity open.
				if (activityResult.getResultCode() == -1) {
					final Intent resultIntent = activityResult.getData();
					// The Uri is passed back only when present. Without it the activity still
					// finishes, but no result is set here.
					if (resultIntent != null) {
						final Uri data = resultIntent.getData();
						if (data != null) {
							final Intent intent = new Intent();
							intent.setData(data);
							capturePostPhotoActivity.setResult(-1, intent);
						}
					}
					capturePostPhotoActivity.supportFinishAfterTransition();
				}
				return;
			}

			default: {
				final LocationPickerFragment locationPickerFragment = (LocationPickerFragment) target;
				final ActivityResult activityResult3 = (ActivityResult) arg;
				final int defaultCode = LocationPickerFragment.defaultCode;
				locationPickerFragment.getClass();
				if (-1 == activityResult3.getResultCode()) {
					// An OK result must carry an Intent with extras; otherwise this throws
					// NullPointerException.
					final String string = activityResult3.getData().getExtras().getString("address");
					((SoltatorSearchView2) locationPickerFragment.binding.searchView).setQuery(string, true);
					try {
						if (!TextUtils.isEmpty((CharSequence)string)) {
							// Only the first match is requested. Empty or null text skips the
							// lookup, and an IOException is logged with the location left
							// unchanged.
							final List<Address> fromLocationName = locationPickerFragment.geocoder.getFromLocationName(string, 1);
							if (!fromLocationName.isEmpty()) {
								final Address value = fromLocationName.get(0);
								// The flag is set before setLocation, so that call already sees it
								// as set.
								locationPickerFragment.locationSelected = true;
								locationPickerFragment.setLocation(new Location(value.getLatitude(), value.getLongitude()));
							}
						}
					}
					catch (IOException ex) {
						Log.e("LocationPickerFragment", "IOException", (Throwable)ex);
					}
				}
				return;
			}
		}
	}

	@Override
	public final void onFailure(Exception ex) {
		final AddressLocator addressLocator = (AddressLocator) target;
		final int none = AddressLocator.DEFAULT_VALUE;
		addressLocator.getClass();
		// Only resolvable failures are acted on; every other exception is ignored. The resolution
		// reports back under request code 1, and a failed launch is dropped silently.
		if (ex instanceof ResolvableApiException) {
			try {
				final ApiException apiException = (ResolvableApiException) ex;
				final AddressFinderActivity activity = ((AddressFinderListener) addressLocator.host).activity;
				apiException.getStatus().startResolutionForResult(activity, 1);
			} catch (IntentSender.SendIntentException ex2) {}
		}
	}

	@Override
	public final void onSuccess() {
		switch (kind) {
			case 18: {
				final CommentFeedActivity commentFeedActivity = (CommentFeedActivity) target;
				AnimationUtils.hideView(commentFeedActivity.progressView);
				AnimationUtils.showView(commentFeedActivity.contentView);
				return;
			}

			default: {
				final WineClubOrderSummaryActivity wineClubOrderSummaryActivity = (WineClubOrderSummaryActivity) target;
				final int defaultCode = WineClubOrderSummaryActivity.defaultCode;
				// The address is refreshed first so the extras carry the current selection.
				wineClubOrderSummaryActivity.addressIntentData.address = wineClubOrderSummaryActivity.addressRepository.getSelectedAddress();
				final Intent intent = new Intent(wineClubOrderSummaryActivity, DeliveryIntermediateActivity.class);
				intent.putExtra("countryCode", CountryCodeHelper.getCountryCode());
				intent.putExtra("CurrencyCode", wineClubOrderSummaryActivity.getCurrencyCode());
				intent.putExtra("wine_club_id", wineClubOrderSummaryActivity.wineClub.id);
				intent.putExtra("ARG_ADDRESS_INTENT_DATA", wineClubOrderSummaryActivity.addressIntentData);
				intent.putExtra("ARG_LAUNCHED_FROM", "Review order");
				// The result returns to the activity's onActivityResult under request code 1003.
				wineClubOrderSummaryActivity.startActivityForResult(intent, 1003);
				return;
			}
		}
	}

	/**
	 * Chains a challenge into an integrity token request. projectNumber must parse as a long, else
	 * NumberFormatException. A null challenge fails with NullPointerException before any request
	 * is made.
	 */
	@Override
	public final Task then(Object arg) {
		final IntegrityTokenProvider integrityTokenProvider = (IntegrityTokenProvider) target;
		final ChallengeResponse challengeResponse = (ChallengeResponse) arg;
		final IntegrityManager integrityManager = integrityTokenProvider.integrityManager;
		final Long projectNumber = Long.parseLong(integrityTokenProvider.projectNumber);
		final String challenge = challengeResponse.challenge;
		if (challenge == null) {
			throw new NullPointerException("Null nonce");
		}
		return integrityManager.requestIntegrityToken(new IntegrityTokenRequest(challenge, projectNumber));
	}

	@Override
	public final Object then(Task task) {
		// Any exception, checked IOException included, is rethrown unchanged through sneakyThrow,
		// since this method declares none.
		try {
			switch (kind) {
				case 6: {
					((ReportSender) target).getClass();
					boolean sent;
					// The report file is deleted only after the task succeeded. A failed delete is
					// only logged and still counts as sent.
					if (task.isSuccessful()) {
						final SessionReport report = (SessionReport) task.getResult();
						report.getSessionId();
						Log.isLoggable("FirebaseCrashlytics", 3);
						final File file = report.getReportFile();
						if (file.delete()) {
							file.getPath();
							Log.isLoggable("FirebaseCrashlytics", 3);
						}
						else {
							Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + file.getPath(), (Throwable)null);
						}
						sent = true;
					}
					else {
						Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
						sent = false;
					}
					return sent;
				}

				default: {
					((RegistrationClient) target).getClass();
					// getResult rethrows a task failure of type IOException directly; a null
					// bundle means no reply.
					final BaseBundle bundle = (Bundle) task.getResult(IOException.class);
					if (bundle == null) {
						throw new IOException("SERVICE_NOT_AVAILABLE");
					}
					// Keys are checked in order: registration_id, then unregistered, then error.
					// Either of the first two is returned as is. Error "RST" becomes
					// INSTANCE_ID_RESET, any other error text becomes the message, and a bundle
					// with none of them is SERVICE_NOT_AVAILABLE.
					String string = bundle.getString("registration_id");
					if (string == null) {
						string = bundle.getString("unregistered");
						if (string == null) {
							final String error = bundle.getString("error");
							if ("RST".equals(error)) {
								throw new IOException("INSTANCE_ID_RESET");
							}
							if (error != null) {
								throw new IOException(error);
							}
							Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
							throw new IOException("SERVICE_NOT_AVAILABLE");
						}
					}
					return string;
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final Object execute() {
		// The value returned by cleanUp is passed through as the section's result.
		return ((EventStore) target).cleanUp();
	}

	@Override
	public final void onDataChanged() {
		final RecyclerView.Adapter adapter = (UserPagingAdapter) target;
		final androidx.recyclerview.widget.DiffUtil.ItemCallback diffCallback = UserPagingAdapter.diffCallback;
		// Rebinds every item instead of diffing.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onRefresh() {
		final BaseListActivity activity = (BaseWineListActivity) target;
		final int defaultCode = BaseWineListActivity.DEFAULT_INDEX;
		activity.events.post(new ConsentVisibilityObserver());
	}

	/**
	 * Records the search text once per loading cycle. It then either answers from the local
	 * vintage table or fetches details from the API.
	 */
	@Override
	public final void loadVintageDetails(final VintageLoader.ResultListener callback, final Long vintageId, final boolean extended) {
		final SearchAllFragment searchAllFragment = (SearchAllFragment) target;
		// The loading flag is not cleared in this method, so history is written at most once until
		// it is reset elsewhere.
		if (!searchAllFragment.loading) {
			searchAllFragment.loading = true;
			final WineSearchHistory wineSearchHistory = new WineSearchHistory();
			wineSearchHistory.setText(searchAllFragment.searchText);
			DatabaseHelper.getDaoSession().getWineSearchHistoryDao().insertOrReplace(wineSearchHistory);
		}
		final Vintage load = DatabaseHelper.getVintageDao().load(vintageId);
		// A stored vintage with an image needs no fetch; the callback gets false and no progress
		// view is shown.
		if (load != null && load.getImage_id() != null) {
			callback.onResult(false);
			return;
		}
		AnimationUtils.showView(searchAllFragment.host.getProgressView());
		// The extended request passes one additional flag to the API
		(extended
				? searchAllFragment.restApi.getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, searchAllFragment.prefs.getString("pref_key_state", null), true)
				: searchAllFragment.restApi.getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, searchAllFragment.prefs.getString("pref_key_state", null)))
				.enqueue(new VintageCallback(searchAllFragment, callback));
	}

	@Override
	public final void subscribe(final DeferredHandler handler) {
		final DeferredProxy deferredProxy = (DeferredProxy) target;
		// Locking the proxy keeps the pending check and the subscribe atomic against other code
		// synchronized on it. While the delegate is still pending, the handler is also kept in
		// pendingHandlers. In both cases it is subscribed to the current delegate.
		synchronized (deferredProxy) {
			if (deferredProxy.delegate instanceof PendingSource) {
				deferredProxy.pendingHandlers.add(handler);
			}
			deferredProxy.delegate.subscribe(handler);
		}
	}

	public final void updateFilters(final List list) {
		final ProfileFragment2 profileFragment2 = (ProfileFragment2) target;
		final boolean debugProfileEnabled = ProfileFragment2.debugProfileEnabled;
		profileFragment2.getClass();
		// The same list is split twice, into active and completed.
		profileFragment2.updateAdventures(AdventureManager.getInstance().getActiveAdventures(list), AdventureManager.getInstance().getCompletedAdventures(list));
	}

	@Override
	public final boolean canDrag(final View view, final AccessibilityCommand.Arguments arguments) {
		final BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) target;
		final int y = BottomSheetDragHandleView.y;
		return bottomSheetDragHandleView.c();
	}

	@Override
	public final void onMarketSelected(final Long marketId) {
		((MarketSectionFragment) target).onMarketSelected(marketId);
	}

	@Override
	public final void onSuccess(final Object o) {
		RemoteConfigManager.a((RemoteConfigManager) target, (Boolean) o);
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure makes the cast unchecked, so nothing is wrapped. It never returns; the return
		// type only lets callers write throw sneakyThrow(x).
		throw (T) thrown;
	}
}
