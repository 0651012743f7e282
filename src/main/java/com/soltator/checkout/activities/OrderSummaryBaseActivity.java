package com.soltator.checkout.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.checkout.viewmodels.OrderSummaryViewModel;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ShippingOptionsBackend;

import java.util.concurrent.atomic.AtomicBoolean;

import address.AddressIntentData;
import api.CountryCodeHelper;
import app.binders.ClickDispatcher;
import app.checkout.PaymentFlow;
import app.observer.LiveDataObserver;
import app.support.AppConfig;
import checkout.CheckoutHelper;
import checkout.CheckoutState;
import checkout.ReviewOrderController;
import payment.CardRow;
import payment.PaymentOption;
import payment.PaymentOptionsAdapter;
import support.CouponSplitter;
import soltator.web.app.R;

/**
 * Base of the order summary screens: lays out the screen the subclass names, lets it fill its
 * content, then shows the order's delivery part and its payment options, tracks the screen and
 * reminds of a voucher code. It keeps the checkout's address and the order body being placed,
 * and shows progress and errors. Placing the order pays with the chosen payment option.
 */
public abstract class OrderSummaryBaseActivity extends BaseActivity implements PaymentOptionsAdapter.Listener {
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
    /** The payment options the subclass offers; the place-order button pays with the current one. */
    public final PaymentOptionsAdapter itemsAdapter = new PaymentOptionsAdapter(this);
    /** Paying by card, the option every order summary offers. */
    public final PaymentOption defaultRow = new CardRow();
    /** Where the Google Pay button goes, once Google Pay is offered. */
    public ViewStub googlePayStub;
    public View placeOrderButton;
    public CouponSplitter couponSplitter;
    /** What the checkout has gathered: addresses, delivery instructions and the billing customer. */
    public CheckoutState checkoutState = new CheckoutState();
    /** Set once the delivery country's address format has come. */
    public boolean addressFormatLoaded;
    /** The address form the delivery country's format applies to. */
    public final CheckoutHelper addressFormHolder = new CheckoutHelper(this);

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

    /** Pays for the order with the option, once the order has what it needs. */
    public abstract void onPaymentSelectedWithInstructions(PaymentOption paymentOption);

    public abstract void onAndroidPayClicked();

    public abstract void showHelp();

    /** Tries the last failed step again. */
    public abstract void onRetry();

    public abstract void setupGooglePayButton();

    /** Ends the checkout of the order placed under orderId, with the checkout's address. */
    public abstract void startCheckoutWithAddress(String orderId);

    /** Asks the user to confirm the delivery address before the order goes, when that is due. */
    public abstract void showAddressSpeedBump();

    /** Places the order with the body a payment option built. */
    public abstract void onPurchaseOrder(PurchaseOrderBody purchaseOrderBody);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new OrderSummaryViewModel(CountryCodeHelper.getRestInterface(), preferences);
        setContentView(getLayoutRes());
        rootView = findViewById(android.R.id.content);
        summaryView = findViewById(R.id.content_delivery_payment);
        couponSplitter = new CouponSplitter(analysis, preferences);
        googlePayStub = findViewById(R.id.google_pay_stub);
        ((RecyclerView) findViewById(R.id.payment_options_recyclerview)).setAdapter(itemsAdapter);
        placeOrderButton = findViewById(R.id.place_order);
        placeOrderButton.setOnClickListener(v -> onContinueClick());
        onCreateContent(savedInstanceState);
        if (!isFinishing()) {
            initReviewOrder();
            reviewOrderController.instructionsField.getEditText().setOnClickListener(v -> openDeliveryInstructions());
            ((com.soltator.views.TextInputLayoutWithEditText) findViewById(R.id.address_input)).getEditText().setOnClickListener(v -> startActivityForResult(
                    new android.content.Intent(this, AddressFinderActivity.class).putExtra("ARG_SHOPPING_CART_ID", getCart().id), AddressFinderActivity.REQUEST_CODE));
            // The prefilled addresses, once loaded, bring the delivery country's address format.
            viewModel.getPrefillResult().observe(this, new LiveDataObserver(this, 15));
            setupPaymentOptions();
            trackReviewOrderShown();
            showCouponReminder();
        }
    }

    /**
     * The card step's order (billing address and card) is placed as the current payment option's;
     * the address finder's result becomes the delivery address.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PaymentOption option = itemsAdapter.getCurrentOption();
        if (requestCode == app.checkout.BillingAddressActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null
                && data.hasExtra("PURCHASE_ORDER") && option != null && option.callback != null) {
            option.callback.onPurchaseOrder((PurchaseOrderBody) data.getSerializableExtra("PURCHASE_ORDER"));
        }
        // An address the finder found, or one typed on the shipping step (with its instructions), is the delivery address,
        // checked against the cart as a changed address is; none found opens the shipping step's
        // address form (GUESS: the form the finder's manual entry leads to).
        if ((requestCode == AddressFinderActivity.REQUEST_CODE && data != null
                || requestCode == CheckoutShippingActivity.REQUEST_CODE && data != null) && resultCode == RESULT_OK) {
            java.util.HashMap<String, String> address = (java.util.HashMap<String, String>) data.getSerializableExtra("address");
            if (address == null) {
                if (requestCode == AddressFinderActivity.REQUEST_CODE) {
                    startActivityForResult(new android.content.Intent(this, CheckoutShippingActivity.class).putExtra("ARG_SHOPPING_CART_ID", getCart().id)
                            .putExtra("editing", true), CheckoutShippingActivity.REQUEST_CODE);
                }
                return;
            }
            addressInfo.address = address;
            if (!android.text.TextUtils.isEmpty(data.getStringExtra("delivery_instructions_text"))) {
                addressInfo.deliveryInstructions = data.getStringExtra("delivery_instructions_text");
            }
            refreshShippingSection();
            onPaymentOptionSelected(option, false);
        }
    }

    /**
     * A merchant that requires delivery instructions has them picked on the instructions screen
     * (request 1000, whose pick becomes the instructions); others take them typed in the field.
     */
    public void openDeliveryInstructions() {
        CartBackend cart = getCart();
        if (cart != null && cart.isDeliveryInstructionsRequired()) {
            startActivityForResult(new android.content.Intent(this, DeliveryInstructionsActivityWithBottomSheetBehaviour.class)
                    .putExtra("ARG_SHOPPING_CART_ID", cart.id), 1000);
        }
    }

    /** The continue (place order) button. */
    public void onContinueClick() {
        onPlaceOrderClicked();
    }

    /**
     * Pays with the current payment option; without a delivery address the address field says it
     * is required (the error the address update clears) and opens the address finder.
     */
    public void onPlaceOrderClicked() {
        PaymentOption option = itemsAdapter.getCurrentOption();
        if (addressInfo.address == null) {
            com.soltator.views.TextInputLayoutWithEditText addressInput = findViewById(R.id.address_input);
            addressInput.getEditText().setError(getString(R.string.required));
            addressInput.setRubyColor();
            addressInput.getEditText().performClick();
        } else if (option != null) {
            onPaymentSelectedWithInstructions(option);
        }
    }

    @Override
    public synchronized void onPaymentOptionSelected(PaymentOption paymentOption, boolean byUser) {
        refreshSubmit();
    }

    /** The order can be placed once there is a payment option to pay with. */
    public void refreshSubmit() {
        placeOrderButton.setEnabled(itemsAdapter.getCurrentOption() != null);
    }

    /** Shows the delivery part again, as the checkout now has it. */
    public void refreshShippingSection() {
        if (reviewOrderController != null) {
            reviewOrderController.refresh();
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

    /** Pays for the cart through the flow given, as with any payment option. */
    public void startPaymentFlow(PaymentFlow paymentFlow) {
        onPaymentSelectedWithInstructions(paymentFlow);
    }

    /** Shows the message in a dialog the user closes, or whose Retry loads the checkout again. */
    public void showError(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.retry, (dialog, which) -> new ClickDispatcher(this, 8).onClick(null)).show();
    }

    /** The action bar's Help asks the support team. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.help).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener(item -> {
            showHelp();
            return true;
        });
        return true;
    }

    /** Drops the order body waiting to be placed and lets refreshes through again. */
    public void resetState() {
        pendingBody = null;
        refreshSuppressed.set(false);
    }

    /** Loads the checkout again. */
    public void reload() {
        onRetry();
    }

    /** The merchant's shipping options for the cart; null while there is none. */
    public ShippingOptionsBackend getShippingMethod() {
        CartBackend cart = getCart();
        return cart != null && cart.merchant != null ? cart.merchant.shipping_options : null;
    }

    /** The address format has come: the delivery part shows again with it. */
    public void onAddressFormatReady() {
        refreshShippingSection();
    }

    /**
     * The checkout goes on with the gathered delivery address and instructions, unless it has its
     * own; a prefilled address taken here may be put to the user to confirm.
     */
    public void bindShippingAddress() {
        if (addressInfo.address == null) {
            addressInfo.address = checkoutState.shippingAddress;
            // A prefilled address is put to the user once more, when that is due (speed bump).
            if (addressInfo.address != null) {
                showAddressSpeedBump();
            }
        }
        if (addressInfo.deliveryInstructions == null) {
            addressInfo.deliveryInstructions = checkoutState.deliveryInstructions;
        }
        refreshShippingSection();
    }

    /** The summary shows no billing address; the card is paid with as the checkout state holds it. */
    public void bindBillingAddress() {
    }

    /** The address format request has ended, loaded or not: the order can be placed as far as payment allows. */
    public void onAddressFormatRequestDone() {
        refreshSubmit();
    }
}
