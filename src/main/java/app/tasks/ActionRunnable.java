/*
 * Dispatches one deferred action chosen by an integer kind, with three untyped arguments captured
 * at construction and cast back to the types each branch expects inside run(). The branches do not
 * depend on each other: one loads Facebook SDK gate keepers, one completes a Firebase messaging
 * Task after handling an intent, one turns Google Pay data and a Stripe source into a purchase
 * order posted on the EventBus, one fills in a promo description, one fetches a Google auth token
 * and reports the result through the sign-in helper's handler, one loads checkout prices and
 * releases a latch, and the default splices loaded explore items into a chapter list. The caller
 * must pass arguments whose types match the chosen kind, or the casts throw ClassCastException.
 */
package app.tasks;

import android.accounts.Account;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.internal.FetchedAppGateKeepersManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.EnhancedIntentService;
import com.stripe.android.model.Source;
import com.soltator.CoreApplication;
import com.soltator.checkout.jsonModels.google.GooglePaymentMethod;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.models.ChapterContentItemBase;
import com.soltator.models.Explore;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.AnimationUtils;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.chapters.ChapterAdapter;
import app.events.PurchaseOrderEvent;
import app.explore.ExploreLoader;
import converters.GsonProvider;
import app.payment.CheckoutPresenter;
import app.payment.GooglePayHandler;
import app.payment.GooglePayPresenter;
import app.prices.CheckoutPriceLoader;
import app.support.GoogleSignInHelper;
import app.support.MissingTokenRunnable;
import app.support.SignInFailedRunnable;
import app.work.WorkSignal;

import soltator.web.app.R;

// Runs one of several captured actions, chosen by kind.
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 7 have their own cases, and any other value takes
     * the default explore branch.
     */
    public final int kind;
    /**
     * The meaning and required type of each argument depend on kind. For kind 4, for example, they
     * are the Google Pay handler, the payment JSON and the Stripe source.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Stores the arguments without checks, so a mismatch between kind and argument types shows up
     * only when run() casts them.
     */
    public ActionRunnable(int kind, Object arg1, Object arg2, Object arg3) {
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
                // The SDK loads the gate keepers of its own app id, off the calling thread.
                FetchedAppGateKeepersManager.INSTANCE.loadAppGateKeepersAsync();
                break;
            case 2:
                // The arguments are the service, the intent it received and the completion source
                // whose Task the caller waits on.
                EnhancedIntentService enhancedIntentService = (EnhancedIntentService) first;
                Intent intent = (Intent) second;
                TaskCompletionSource completionSource = (TaskCompletionSource) third;
                enhancedIntentService.getClass();
                // setResult(null) runs on both the normal and the throwing path of handleIntent(intent). The
                // throwable is then rethrown to the caller.
                try {
                    enhancedIntentService.handleIntent(intent);
                    completionSource.setResult(null);
                    return;
                } catch (Throwable throwable) {
                    completionSource.setResult(null);
                    throw throwable;
                }
            case 3:
                // the served Firebase Performance runs this lambda itself; nothing in the app builds this case
                return;
            case 4:
                GooglePayHandler handler = (GooglePayHandler) first;
                JSONObject paymentData = (JSONObject) second;
                Source source = (Source) third;
                handler.getClass();
                // Parses the Google Pay response by turning the JSONObject back into a string and
                // reading it with the shared Gson instance. The presenter then applies the
                // resulting payment method to its current order body.
                GooglePaymentMethod googlePaymentMethod = GsonProvider.gson.fromJson(paymentData.toString(), GooglePaymentMethod.class);
                CheckoutPresenter checkoutPresenter = handler.presenter;
                checkoutPresenter.applyPaymentMethod(googlePaymentMethod, checkoutPresenter.orderBody);
                // The Stripe source id becomes the payment token. It is written after
                // applyPaymentMethod, so this value replaces whatever that call put in the field.
                handler.presenter.orderBody.payment.stripe_token = source.getId();
                GooglePayPresenter presenter = handler.presenter;
                PurchaseOrderBody purchaseOrderBody = presenter.orderBody;
                // Copies the total the user saw. Without a coupon, the coupon code is sent as an
                // empty string rather than null.
                purchaseOrderBody.seen_total = presenter.seenTotal;
                Coupon coupon = presenter.coupon;
                purchaseOrderBody.coupon_code = coupon != null ? coupon.code : "";
                PurchaseOrderBody.Party payment = purchaseOrderBody.payment;
                // Falls back to the shipping address when the payment address is absent. In that
                // case both fields refer to one Address object, and the two applyBrazilStripping
                // calls below act on that same object.
                if (payment.address == null) {
                    payment.address = purchaseOrderBody.shipping.address;
                }
                Address address = purchaseOrderBody.shipping.address;
                if (address != null) {
                    address.applyBrazilStripping();
                }
                Address paymentAddress = handler.presenter.orderBody.payment.address;
                if (paymentAddress != null) {
                    paymentAddress.applyBrazilStripping();
                }
                GooglePayPresenter confirmPresenter = handler.presenter;
                PurchaseOrderBody confirmBody = confirmPresenter.orderBody;
                // Completes the body with the confirm URL and posts it, with the checkout id, as a
                // PurchaseOrderEvent on the default EventBus. This branch itself makes no network
                // request.
                confirmBody.pay_confirm_url = confirmPresenter.payConfirmUrl;
                PurchaseOrderEvent event = new PurchaseOrderEvent(confirmPresenter.checkoutId, confirmBody);
                EventBus.getDefault().post(event);
                return;
            case 5:
                Fragment fragment = (WinePromoFragment) first;
                TextView textView = (SpannableTextView) second;
                CountryManager countryManager = (CountryManager) third;
                fragment.getClass();
                try {
                    // Formats the takeover description with the user's alias from the country
                    // manager. Any exception here, such as one from a missing user, is recorded to
                    // Crashlytics and showView is skipped.
                    textView.setText(fragment.getString(R.string.takeover_manager_description, countryManager.user.getAlias()));
                    AnimationUtils.showView(textView);
                    return;
                } catch (Exception ignored) {
                    FirebaseCrashlytics.getInstance().recordException(new Throwable("Does this still happen ?"));
                    return;
                }
            case 6:
                // Resolves the sign-in task and builds an Account from the email, or leaves it
                // null when there is no email. It then requests a token for TOKEN_SCOPE.
                // GoogleAuthUtil.getToken blocks and must not be called on the main thread, so
                // this branch has to run on a background thread.
                GoogleSignInHelper signInHelper = (GoogleSignInHelper) first;
                Task<GoogleSignInAccount> task = (Task<GoogleSignInAccount>) second;
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) third;
                GoogleSignInHelper instance = GoogleSignInHelper.instance;
                signInHelper.getClass();
                try {
                    GoogleSignInAccount resultAccount = task.getResult(ApiException.class);
                    Account account = null;
                    CoreApplication application = CoreApplication.instance;
                    String accountName = resultAccount.getEmail();
                    if (accountName != null) {
                        account = new Account(accountName, "com.google");
                    }
                    String token = com.google.android.gms.auth.GoogleAuthUtil.getToken(application, account, GoogleSignInHelper.TOKEN_SCOPE);
                    // A null or empty token posts MissingTokenRunnable, and a real token is posted
                    // together with the original sign-in account. Results reach the helper only
                    // through its handler, so they are handled on that handler's thread.
                    if (TextUtils.isEmpty(token)) {
                        signInHelper.handler.post(new MissingTokenRunnable(signInHelper, 1));
                        return;
                    } else {
                        signInHelper.handler.post(new androidx.emoji2.text.g_2(4, signInHelper, token, signInAccount));
                        return;
                    }
                } catch (Exception exception) {
                    // Any exception, such as an ApiException from getResult or an auth error from
                    // getToken, is logged and reported to the helper as a sign-in failure.
                    Log.e("w0", "Exception", exception);
                    signInHelper.handler.post(new SignInFailedRunnable(signInHelper, 1));
                    return;
                }
            case 7:
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) first;
                Resources resources = (Resources) second;
                Wine wine = (Wine) third;
                // Loads prices for the wine's id synchronously. On success they are posted to the
                // LiveData; on any throwable only a log entry is written.
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(resources, "$res");
                long wineId = wine.getId();
                try {
                    viewModel.checkoutPricesData.postValue(CheckoutPriceLoader.load(resources, wineId));
                } catch (Throwable throwable) {
                    Log.e("VintageDetailsViewModel", "Throwable", throwable);
                }
                // The latch is counted down on both the success and the failure path, so a thread
                // waiting on loadLatch is released even when loading fails.
                viewModel.loadLatch.countDown();
                break;
            default:
                // The arguments are the loader, the Explore placeholder item and the items that
                // replace it. The adapter and view holder come from the loader's callback.
                ExploreLoader exploreLoader = (ExploreLoader) first;
                Explore explore = (Explore) second;
                List replacements = (List) third;
                com.facebook.appevents.codeless.a_2 lambda = exploreLoader.callback;
                ChapterAdapter chapterAdapter = (ChapterAdapter) lambda.b;
                ChapterAdapter.ViewHolder viewHolder = (ChapterAdapter.ViewHolder) lambda.c;
                // Holds the adapter's lock so its item list is not swapped concurrently. With no
                // RecyclerView attached, nothing is changed.
                synchronized (chapterAdapter) {
                    if (chapterAdapter.recyclerView != null) {
                        // Replace the explore item with the loaded items, keeping the scroll position.
                        List<ChapterContentItemBase> items = chapterAdapter.getItems();
                        // For example, items [A, E, B] with E as the explore item and replacements
                        // [x, y] give indexOf 1. Removing E leaves [A, B], and inserting at 1
                        // yields [A, x, y, B]. The explore item must be in the list, because an
                        // index of -1 makes addAll throw.
                        int indexOf = items.indexOf(explore);
                        ArrayList updatedItems = new ArrayList(items);
                        updatedItems.remove(explore);
                        updatedItems.addAll(indexOf, replacements);
                        // The state is saved before setItems so that it captures the position
                        // shown before the new items are bound.
                        Parcelable state = viewHolder.getRecyclerView().getLayoutManager().onSaveInstanceState();
                        chapterAdapter.setItems(updatedItems);
                        viewHolder.getRecyclerView().getLayoutManager().onRestoreInstanceState(state);
                        break;
                    } else {
                        return;
                    }
                }
        }
    }
}
