/*
 * Base activity for order history screens. It owns the progress view, the online/offline
 * ViewFlipper, the web navigator, the cancel flow and the reorder flow. Subclasses supply the
 * layout, order loading, the reorder-failed display and the handling of updated orders. onCreate
 * inflates the subclass layout and finds the shared views, so a subclass must call super.onCreate
 * before using progressContainer. The activity is registered on EventBus only between onStart and
 * onStop. Cancelling first fetches the order again and sends the cancel update only if the order
 * is still New. Reordering adds items to the cart one by one with blocking calls on a background
 * thread, then opens the cart.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import analytics.Analytics;

import api.CountryCodeHelper;

import app.callbacks.OrderCancelCallback;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.WebViewActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderCancelBody;
import com.soltator.jsonModels.Status;
import com.soltator.marketsection.R;
import com.soltator.marketsection.dialogfragments.OrderHistoryCancelOrderDialogFragment;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.AnimationUtils;

import app.support.AddressFormatRegistry;
import app.support.WebNavigator;

import app.payment.ListenerDispatcher;

import app.wine.helpers.AppHelpers;

import events.OpenProfileEvent;
import events.ReorderCheckEvent;
import events.ReorderItemsEvent;

import java.io.IOException;
import java.util.concurrent.Executors;

import app.checkout.ViewClickListener;

import navigation.WebNavigatorProvider;

import app.observer.LiveDataObserver;
import app.support.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import session.SessionStore;

import market.TaskRunnable;

public abstract class OrderHistoryParent extends BaseActivity implements WebNavigatorProvider, OrderHistoryCancelOrderDialogFragment.CancelOrderListener {

    public static final int defaultIndex = 0;
    public View progressContainer;
    public ViewFlipper viewFlipper;
    public ActivityResultLauncher<Intent> resultLauncher;
    public WebNavigator presenter;

    /**
     * Called with a freshly fetched order when cancelling is refused because the order is no
     * longer New.
     */
    public abstract void onOrderUpdated(PurchaseOrder purchaseOrder);

    /**
     * Loads and shows the order; subclasses call it themselves, and the parent does not call it.
     */
    public abstract void loadPurchaseOrder();

    /**
     * Receives the message from a ReorderCheckEvent whose inventoryAvailable flag is set.
     */
    public abstract void showReorderFailed(String message);

    /**
     * Hides the progress view, then shows the generic cancel-failure dialog on the given activity.
     */
    public static void showCancelFailure(OrderHistoryParent currentActivity) {
        currentActivity.hideProgress();
        NotificationDialogFragment.newInstance(0, currentActivity.getString(R.string.oops_error), currentActivity.getString(R.string.order_cancelled_failed))
                .show(currentActivity.getSupportFragmentManager(), "CancelFail");
    }

    public abstract int getLayoutId();

    /**
     * Called on the main thread; the background reorder handler reaches it through runOnUiThread.
     */
    public final void hideProgress() {
        AnimationUtils.hideView(progressContainer);
    }

    public final void showReorderFailure() {
        hideProgress();
        NotificationDialogFragment.newInstance(0, getString(R.string.oops_error), getString(R.string.order_history_reorder_failed))
                .show(getSupportFragmentManager(), "ReorderFail");
    }

    @Override
    public final void cancelPurchaseOrder(String id) {
        // When offline, only the no-connection message appears and the progress view stays hidden.
        if (AppUtils.isNetworkConnected()) {
            AnimationUtils.showView(progressContainer);
            CountryCodeHelper.getInstance().getClass();
            // Fetches the order again before cancelling, so the status check below uses the
            // current server state rather than the one on screen.
            CountryCodeHelper.getRestInterface().getPurchaseOrder(id).enqueue(new Callback<PurchaseOrder>() {
                @Override
                public void onResponse(Call<PurchaseOrder> call, Response<PurchaseOrder> response) {
                    PurchaseOrder order = response.body();
                    // An empty body counts as a failure, just like an error status.
                    if (!response.isSuccessful() || order == null) {
                        showCancelFailure(OrderHistoryParent.this);
                        return;
                    }

                    Executors.newSingleThreadExecutor().execute(new TaskRunnable(3, order, null));
                    // Only a New order may be cancelled. Any other status falls to the branch that
                    // refreshes the screen.
                    if (order.status == Status.New) {
                        PurchaseOrderCancelBody purchaseCancelOrder = new PurchaseOrderCancelBody();
                        purchaseCancelOrder.status = Status.Cancelled;
                        // fixed cancellation reason id
                        purchaseCancelOrder.cancellation_type_id = 7;
                        // The update is sent with the order's Cancelled token, and
                        // OrderCancelCallback, which holds this activity and the order, handles
                        // the result.
                        CountryCodeHelper.getRestInterface().updatePurchaseOrder(order.id, order.tokens.Cancelled, purchaseCancelOrder).enqueue(new OrderCancelCallback(OrderHistoryParent.this, order));
                    } else {
                        hideProgress();
                        NotificationDialogFragment.newInstance(0, getString(R.string.oops_error), getString(R.string.purchase_order_not_new))
                                .show(getSupportFragmentManager(), "NotNew");
                        // Passes the fresh order to the subclass so the screen shows the status
                        // that blocked the cancel.
                        onOrderUpdated(order);
                    }
                }

                @Override
                public void onFailure(Call<PurchaseOrder> call, Throwable t) {
                    // A network failure on the fetch shows the same failure dialog as a bad
                    // response.
                    showCancelFailure(OrderHistoryParent.this);
                }
            });
        } else {
            CoreApplication.showNoConnectionMessage(this);
        }
    }

    @Override
    public final WebNavigator getPresenter() {
        // Created lazily on first request and reused afterwards; onDestroy releases it only if it
        // was created.
        if (presenter == null) {
            presenter = new WebNavigator(this);
        }
        return presenter;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Registration happens in onCreate because activity result launchers must be registered
        // before the activity starts.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ListenerDispatcher(this, 27));
        progressContainer = findViewById(R.id.progressBarContainer);
        viewFlipper = findViewById(R.id.viewflipper);
        findViewById(R.id.btnRetry).setOnClickListener(new ViewClickListener(this, 24));
        // Shows child 0 when there is an active network and child 1 when there is none. After
        // that, the connectivity observer takes over.
        int defaultIndex = connectivityLiveData.connectivityManager.getActiveNetwork() != null ? 0 : 1;
        viewFlipper.setDisplayedChild(defaultIndex);
        connectivityLiveData.observe(this, new LiveDataObserver(this, 22));
    }

    @Override
    public final void onDestroy() {
        if (this.presenter != null) {
            this.presenter.release();
        }
        super.onDestroy();
    }

    /**
     * With the default thread mode, this runs on the thread that posted the event. The web page
     * opens through resultLauncher, so its result reaches the ListenerDispatcher registered in
     * onCreate.
     */
    @Subscribe
    public void onEvent(OpenProfileEvent event) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("web_url", event.url);
        intent.putExtra("set_result_ok_on_finish", true);
        resultLauncher.launch(intent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ReorderItemsEvent event) {
        if (!AppUtils.isNetworkConnected()) {
            runOnUiThread(() -> {
                hideProgress();
                CoreApplication.showNoConnectionMessage(this);
            });
            return;
        }
        // The country defaults to "us", and a missing state is passed to getStateCode as null.
        String code = CoreApplication.instance.getPreferences().getString("pref_key_country", "us");
        String state = CoreApplication.instance.getPreferences().getString("pref_key_state", null);
        final String validState = Address.getStateCode(state, getResources());
        final String sessionId = SessionStore.getSessionId();

        // -1 means no item has been added yet. Each successful add overwrites it with the returned
        // cart id, so the last successful response decides which cart opens.
        long cartId = -1;
        // Items are added one at a time. For example, with three items where the second fails with
        // not_enough_inventory, the first and third are added and cartId comes from the third
        // response.
        for (ReorderItemsEvent.ReorderItem item : event.availableItems) {
            PostCartBody cartBody = new PostCartBody(item.vintageId, item.bottleCount, item.priceId, item.expectedPrice);
            try {
                CountryCodeHelper.getInstance().getClass();
                Response<CartBackend> response = CountryCodeHelper.getRestInterface().addItemToCart(cartBody,
                        code, validState, sessionId, "Order History").execute();
                // Good case
                final CartBackend cartBackend = response.body();
                if (response.isSuccessful() && cartBackend != null) {
                    // Stores each returned cart before moving on, so the local copy matches the
                    // most recent add.
                    AddressFormatRegistry.storeCart(cartBackend);
                    cartId = cartBackend.id;
                    CoreApplication.instance.trackAddedToCart(cartBody.seen_vintage_id, cartBody.bottle_count, cartBody.price_id);
                    continue;
                } else {
                    // Maybe not available after all.
                    if (response.errorBody() != null) {
                        ErrorResponse errorResponse = AppHelpers.parseErrorResponse(response);
                        if (errorResponse != null
                                && errorResponse.getError() != null
                                && "not_enough_inventory".equals(errorResponse.getError().getCode())) {
                            // continue to next one
                            continue;
                        }
                    }
                    // If not the above case, stop the process and show an error.
                    runOnUiThread(this::showReorderFailure);
                    return;
                }
            } catch (IOException e) {
                Log.e(OrderHistoryParent.class.getSimpleName(), e.getMessage());
                runOnUiThread(this::showReorderFailure);
                return;
            }
        }
        // If every item was skipped for lack of inventory, cartId is still -1 and the failure
        // dialog is shown.
        if (cartId != -1) {
            Analytics.getInstance().track(Analytics.AnalyticsEvent.ORDER_HISTORY_REORDER_DONE, "Number of wines available", event.availableItems.size(), "Number of wines not available", event.unavailableVintages.size());
            // Start a shopping cart activity with the cart number.
            Intent intent = new Intent(OrderHistoryParent.this, ShoppingCartActivity.class);
            intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
            if (!event.unavailableVintages.isEmpty()) {
                // The unavailable vintages are passed to the cart screen only when there are any.
                intent.putExtra("unavailable_vintages", event.unavailableVintages);
            }
            startActivity(intent);
            // The progress view is hidden on the UI thread after the cart screen is requested.
            runOnUiThread(this::hideProgress);
        } else {
            runOnUiThread(this::showReorderFailure);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReorderCheckEvent event) {
        // When the flag is set, the subclass's showReorderFailed is called; otherwise a fixed
        // no-inventory dialog is shown.
        if (event.inventoryAvailable) {
            showReorderFailed(event.message);
        } else {
            hideProgress();
            NotificationDialogFragment.newInstance(0, getString(R.string.not_available), getString(R.string.purchase_order_reorder_no_inventory))
                    .show(getSupportFragmentManager(), "NotNew");
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            // home button acts as back
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration in onStart and unregistration in onStop mean events arrive only while the
        // screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
