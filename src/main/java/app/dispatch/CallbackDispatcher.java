/*
 * Routes callbacks from several libraries and app screens to app objects through one class. Each
 * instance pairs a target object with an integer kind. The callback method the caller invokes
 * casts target to the type its branch expects, then forwards the argument or does the work there.
 * Methods serving several uses (activity results, the no-argument onSuccess, task continuations)
 * switch on kind to pick a branch; the others ignore kind and assume one target type. Callers must
 * build each instance with a target and kind that match the branch the callback will later take,
 * because nothing checks the pair until the cast runs.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import app.dalrorel.UserPagingAdapter;

import app.checkout.AddressFinderListener;
import app.checkout.BillingAddressActivity;
import app.checkout.OrderSummaryActivity2;

import app.adventures.AdventureManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;


import forms.AddressForm;
import checkout.AddressLocator;
import checkout.PaymentMethodForm;

import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheet;
import com.stripe.android.stripecardscan.cardimageverification.CardImageVerificationSheetResult;
import com.stripe.android.stripecardscan.cardscan.CardScanSheet;
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult;
import com.soltator.activities.BaseFragmentActivity;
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
import com.soltator.views.AnimationUtils;


import controls.ItemSelector;


import database.DatabaseHelper;


import events.ConsentVisibilityObserver;

import feed.FeedLoader;

import app.friends.ProfileFragment2;
import app.friends.SearchAllFragment;
import app.friends.VintageCallback;

import kotlin.jvm.functions.Function1;


import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import api.CountryCodeHelper;

import location.LocationPickerFragment;

import markets.MarketPicker;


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
 * Both fields are final, so an instance keeps its target and kind for life; registering it under
 * an interface whose method casts target to a different type fails with ClassCastException when
 * that method runs.
 */
public final class CallbackDispatcher
		implements ActivityResultCallback,
		SynchronizationGuard.CriticalSection,
		SuccessContinuation,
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
	 * Branch selector read by onActivityResult, the no-argument onSuccess and then(Task); a value
	 * no case matches falls to that switch's default branch, so for example kind 16 in
	 * onActivityResult is handled as a location picker result and target is cast to
	 * LocationPickerFragment.
	 */
	public final int kind;
	/**
	 * Receiver of the callback, held as Object and cast inside each branch; its class must be the
	 * one the branch for kind expects.
	 */
	public final Object target;

	/**
	 * Stores both values without checking them; a wrong pairing shows up only later, as a
	 * ClassCastException when the callback fires.
	 */
	public CallbackDispatcher(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onActivityResult(Object arg) {
		switch (kind) {
			case 0: {
				// Target is a Compose State holding the result lambda; reading getValue at
				// delivery time, not at registration, sends the result to whichever lambda the
				// State holds now.
				final State state = (State) target;
				Intrinsics.checkNotNullParameter(state, "$currentOnResult");
				((Function1) state.getValue()).invoke(arg);
				return;
			}

			// Kinds 10, 11, 14 and 15 hand arg to the matching Stripe launcher or card scan sheet
			// callback; arg must already be that callback's result type or the cast throws.
			case 10: {
				((GooglePayLauncher.ResultCallback) target).onResult((GooglePayLauncher.Result) arg);
				return;
			}

			case 11: {
				((PaymentLauncher.PaymentResultCallback) target).onPaymentResult((PaymentResult) arg);
				return;
			}

			case 12: {
				// the served Stripe SDK runs this lambda itself; nothing in the app builds this case
				return;
			}

			case 13: {
				// the served Stripe SDK runs this lambda itself; nothing in the app builds this case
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

			case 25: {
				// the review note's host lifecycle events: no first-commit case acts on them
				return;
			}

			case 17: {
				final CapturePostPhotoActivity capturePostPhotoActivity = (CapturePostPhotoActivity) target;
				final ActivityResult activityResult = (ActivityResult) arg;
				final int defaultCode = CapturePostPhotoActivity.defaultCode;
				Intrinsics.checkNotNullParameter(capturePostPhotoActivity, "this$0");
				// -1 is Activity.RESULT_OK; a cancelled or failed capture leaves the activity open
				// and does nothing.
				if (activityResult.getResultCode() == -1) {
					final Intent resultIntent = activityResult.getData();
					if (resultIntent != null) {
						final Uri data = resultIntent.getData();
						if (data != null) {
							// A fresh Intent carries only the picked Uri back, so no other extras
							// from the returned intent are passed on.
							final Intent intent = new Intent();
							intent.setData(data);
							capturePostPhotoActivity.setResult(Activity.RESULT_OK, intent);
						}
					}
					// Finishes on every OK result, even when no Uri came back, in which case this
					// branch sets no result before finishing.
					capturePostPhotoActivity.supportFinishAfterTransition();
				}
				return;
			}

			// Every kind not listed above lands here and is handled as a location picker result.
			default: {
				final LocationPickerFragment locationPickerFragment = (LocationPickerFragment) target;
				final ActivityResult activityResult3 = (ActivityResult) arg;
				locationPickerFragment.getClass();
				if (-1 == activityResult3.getResultCode()) {
					// The address text goes into the search view and is submitted (the true
					// argument) before geocoding, so the query shows even when no coordinates are
					// found.
					final String string = activityResult3.getData().getExtras().getString("address");
					locationPickerFragment.binding.searchView.setQuery(string, true);
					try {
						// TextUtils.isEmpty treats null and the empty string alike, so either one
						// skips geocoding.
						if (!TextUtils.isEmpty((CharSequence)string)) {
							// Asks the platform Geocoder for at most one match; an empty list
							// changes nothing, and an IOException (for example no network) is only
							// logged, leaving the previous location in place.
							final List<Address> fromLocationName = locationPickerFragment.geocoder.getFromLocationName(string, 1);
							if (!fromLocationName.isEmpty()) {
								final Address value = fromLocationName.get(0);
								// The flag is set only when a match exists, just before the new
								// coordinates are applied.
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
		addressLocator.getClass();
		// Only a ResolvableApiException leads anywhere: its status starts the system resolution
		// flow on the AddressFinderActivity reached through the locator's host, with request code
		// 1, so that activity's onActivityResult sees the outcome under 1; other failures, and a
		// SendIntentException while launching, are dropped.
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
			// Case 18 ends the comment feed's loading state by swapping the progress view for the
			// content view.
			case 18: {
				final CommentFeedActivity commentFeedActivity = (CommentFeedActivity) target;
				AnimationUtils.hideView(commentFeedActivity.progressView);
				AnimationUtils.showView(commentFeedActivity.contentView);
				return;
			}

			case 20: {
				// A billing address field changed: the edited values are the ones kept.
				final BillingAddressActivity billingAddressActivity = (BillingAddressActivity) target;
				billingAddressActivity.savedFormState = billingAddressActivity.formController.formValues;
				return;
			}

			case 21: {
				// The voucher reminder closed: the code counts as reminded.
				((OrderSummaryActivity2) target).couponSplitter.dismissReminder();
				return;
			}

			default: {
				final WineClubOrderSummaryActivity wineClubOrderSummaryActivity = (WineClubOrderSummaryActivity) target;
				// Copies the repository's current selection into addressIntentData before it is
				// packed into the intent, so the delivery screen starts from the latest chosen
				// address.
				wineClubOrderSummaryActivity.addressIntentData.address = wineClubOrderSummaryActivity.addressRepository.getSelectedAddress();
				final Intent intent = new Intent(wineClubOrderSummaryActivity, DeliveryIntermediateActivity.class);
				intent.putExtra("countryCode", CountryCodeHelper.getCountryCode());
				intent.putExtra("CurrencyCode", wineClubOrderSummaryActivity.getCurrencyCode());
				intent.putExtra("wine_club_id", wineClubOrderSummaryActivity.wineClub.id);
				intent.putExtra("ARG_ADDRESS_INTENT_DATA", wineClubOrderSummaryActivity.addressIntentData);
				intent.putExtra("ARG_LAUNCHED_FROM", "Review order");
				// The result returns to the activity's onActivityResult under request code defaultCode.
				wineClubOrderSummaryActivity.startActivityForResult(intent, WineClubOrderSummaryActivity.defaultCode);
				return;
			}
		}
	}

	@Override
	public final Task then(Object arg) {
		// the served Firebase App Check runs this lambda itself; nothing in the app builds this case
		return null;
	}

	@Override
	public final Object then(Task task) {
		try {
			switch (kind) {
				case 6: {
					// the served Firebase Crashlytics runs this lambda itself; nothing in the app builds this case
					return null;
				}

				default: {
					// the served Firebase Messaging runs this lambda itself; nothing in the app builds this case
					return null;
				}
			}
		} catch (Throwable thrown) {
			// sneakyThrow never returns; the throw keyword only tells the compiler the catch block
			// ends here, and the original throwable propagates unwrapped.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final Object execute() {
		// Runs as the critical section a SynchronizationGuard executes, handing whatever cleanUp
		// returns back to the guard's caller.
		return ((EventStore) target).cleanUp();
	}

	@Override
	public final void onDataChanged() {
		final RecyclerView.Adapter adapter = (UserPagingAdapter) target;
		final androidx.recyclerview.widget.DiffUtil.ItemCallback diffCallback = UserPagingAdapter.diffCallback;
		// Signals a full data change, so the RecyclerView rebinds every visible row instead of
		// animating item-level differences.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onRefresh() {
		final BaseFragmentActivity activity = (BaseWineListActivity) target;
		// A pull-to-refresh does no reload here; it only posts a ConsentVisibilityObserver event
		// on the activity's event bus for its subscribers.
		activity.eventBus.post(new ConsentVisibilityObserver());
	}

	@Override
	public final void loadVintageDetails(final VintageLoader.ResultListener callback, final Long vintageId, final boolean extended) {
		final SearchAllFragment searchAllFragment = (SearchAllFragment) target;
		// The loading flag guards the history write: the current search text is saved the first
		// time a vintage is opened, and this method never sets the flag back to false.
		if (!searchAllFragment.loading) {
			searchAllFragment.loading = true;
			final WineSearchHistory wineSearchHistory = new WineSearchHistory();
			wineSearchHistory.setText(searchAllFragment.searchText);
			DatabaseHelper.getDaoSession().getWineSearchHistoryDao().insertOrReplace(wineSearchHistory);
		}
		// A stored vintage that already has an image id ends here with onResult(false) and no
		// network call; a missing row, or one without an image, goes on to the API.
		final Vintage load = DatabaseHelper.getVintageDao().load(vintageId);
		if (load != null && load.getImage_id() != null) {
			callback.onResult(false);
			return;
		}
		// The progress bar shows before the request is queued; the id travels as a string (42L
		// becomes "42"), and the VintageCallback gets both the fragment and the caller's listener.
		AnimationUtils.showView(searchAllFragment.host.getProgressBarContainer());
		// The extended request passes one additional flag to the API
		(extended
				? searchAllFragment.restApi.getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, searchAllFragment.prefs.getString("pref_key_state", null), true)
				: searchAllFragment.restApi.getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, searchAllFragment.prefs.getString("pref_key_state", null)))
				.enqueue(new VintageCallback(searchAllFragment, callback));
	}

	// subscribe(DeferredHandler): the served Firebase components run this lambda themselves; nothing in the app builds this case

	public final void updateFilters(final List list) {
		final ProfileFragment2 profileFragment2 = (ProfileFragment2) target;
		final boolean debugProfileEnabled = ProfileFragment2.debugProfileEnabled;
		profileFragment2.getClass();
		// Filters the same list twice through the AdventureManager singleton, once for active and
		// once for completed adventures, and passes both to the fragment together.
		profileFragment2.updateAdventures(AdventureManager.getInstance().getActiveAdventures(list), AdventureManager.getInstance().getCompletedAdventures(list));
	}

	// canDrag(View, Arguments): the served Material library runs this lambda itself; nothing in the app builds this case

	@Override
	public final void onMarketSelected(final Long marketId) {
		((MarketSectionFragment) target).onMarketSelected(marketId);
	}

	@Override
	public final void onSuccess(final Object o) {
		// the served Firebase Performance runs this lambda itself; nothing in the app builds this case
		return;
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure removes the cast to T at runtime, so any Throwable, checked or not, is thrown
		// unchanged while callers need no throws clause.
		throw (T) thrown;
	}
}
