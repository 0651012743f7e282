package com.soltator.checkout.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.viewmodels.OrderSummaryViewModel;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.concurrent.atomic.AtomicBoolean;

import address.AddressIntentData;
import api.CountryCodeHelper;
import app.support.AppConfig;
import checkout.ReviewOrderController;
import soltator.web.app.R;

/**
 * Base of the order summary screens: lays out the screen the subclass names, lets it fill its
 * content, then shows the order's delivery part and its payment options, tracks the screen and
 * reminds of a voucher code. It keeps the checkout's address and the order body being placed,
 * and shows progress and errors.
 */
public abstract class OrderSummaryBaseActivity extends BaseActivity {
    public static final int UNSET_POSITION = -1;

    /** The delivery country's address format, with the user's prefilled addresses. */
    public AddressFormat addressFormat;
    /** The delivery address and instructions the checkout goes on with. */
    public AddressIntentData addressInfo = new AddressIntentData();
    public ReviewOrderController reviewOrderController;
    public View rootView;
    /** The delivery part of the screen. */
    public View summaryView;
    /** The order body last handed in for placing. */
    public PurchaseOrderBody pendingBody;
    /** Set while the cart must not be reloaded when the screen comes back (a payment page is open). */
    public final AtomicBoolean refreshSuppressed = new AtomicBoolean();
    public final AppConfig appConfig = AppConfig.getInstance();
    public OrderSummaryViewModel viewModel;

    /** The screen's layout. */
    public abstract int getLayoutRes();

    /** Fills the screen; may finish it when it has nothing to show. */
    public abstract void onCreateContent(Bundle bundle);

    public abstract CartBackend getCart();

    public abstract String getShippingCountry();

    /** Sets up the delivery part of the screen. */
    public abstract void initReviewOrder();

    public abstract void setupPaymentOptions();

    public abstract void trackReviewOrderShown();

    /** Offers the user's voucher code, when there is one to remind of. */
    public abstract void showCouponReminder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new OrderSummaryViewModel(CountryCodeHelper.getRestInterface(), preferences);
        setContentView(getLayoutRes());
        rootView = findViewById(android.R.id.content);
        summaryView = findViewById(R.id.content_delivery_payment);
        onCreateContent(savedInstanceState);
        if (!isFinishing()) {
            initReviewOrder();
            setupPaymentOptions();
            trackReviewOrderShown();
            showCouponReminder();
        }
    }

    /** Puts up the progress dialog, unless one is showing. */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    public void hideProgress() {
        hideProgressDialog();
    }

    /** Progress while an order is being placed. */
    public synchronized void showLoading() {
        showProgress();
    }

    public synchronized void hideLoading() {
        hideProgress();
    }

    /** Shows the message in a dialog the user closes. */
    public void showError(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }
}
