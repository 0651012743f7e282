/*
 * Drives a checkout review screen: it reads the cart from a registry using the id in the launching
 * intent, builds the promo code, shipping options, merchant and review-order views, and keeps them
 * in step when the cart changes. A shipping choice goes through updateCartShipping, which sends a
 * cart update to the REST interface and routes the reply to onCartUpdated; refreshCart then
 * rebinds the views from the stored cart. An order body from a payment option or an event is kept
 * in pendingBody and passed to checkPriceAndSubmit, which lets the registry check prices before
 * submitOrder posts the checkout. submitOrder then either opens a payment confirmation page or
 * completes checkout. Results from launched screens come back through onActivityResult by request
 * code.
 */
package app.checkout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.CoreApplication;
import com.soltator.activities.WebViewActivity;
import com.soltator.checkout.AddDeliveryInstructionsDialogFragment;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.FinalDeliveryAddressConfirmationActivity;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.checkout.activities.LocationPickerActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.checkout.viewmodels.OrderSummaryViewModel;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.CartTotal;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PlusSubscription;
import com.soltator.jsonModels.PlusSubscriptionStatus;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.Status;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.models.VoucherCode;
import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.Location;
import com.soltator.restmanager.vivinomodels.OptionBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.FancyPriceView;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import dialogs.DialogListener;
import app.dispatch.CallbackDispatcher;
import app.support.AddressFormatRegistry;
import app.support.AppConfig;
import app.support.CartErrorNotifier;
import support.CouponSplitter;
import support.OrderSummary;
import app.support.ImageLoader;
import app.support.Analysis;
import app.support.TweakCategory;
import support.VoucherApplyCallback;
import support.VoucherReminderPopup;
import app.wine.helpers.AppHelpers;
import checkout.CarrierServices;
import checkout.CheckoutFlow;
import checkout.CheckoutRunner;
import checkout.CheckoutTracker;
import checkout.CheckoutUtils;
import checkout.MerchantSectionController;
import checkout.PromoCodeView;
import checkout.ReviewOrderController;
import callbacks.ResultCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tasks.ReminderTask;
import analytics.Analytics;
import api.CountryCodeHelper;
import features.FeatureFlags;
import app.events.PurchaseOrderEvent;
import org.greenrobot.eventbus.Subscribe;
import util.ViewBindings;
import collections.CollectionUtils;
import address.AddressIntentData;
import adapters.OrderSummaryAdapter;
import android.app.Activity;
import app.support.AppUtils;
import checkout.CheckoutHelper;
import sections.PlusSection;
import sections.ShippingOptions;
import payment.BeRow;
import payment.FooterRow;
import payment.GpayRow;
import payment.NlRow;
import payment.PaymentOption;
import loaders.OrderSummaryLoader;
import kotlin.text.StringsKt;

public class OrderSummaryActivity2 extends OrderSummaryBaseActivity implements OrderSummary.Listener, PromoCodeView.PromoCodeCallbacks, ImageLoader.ShippingListener, AddDeliveryInstructionsDialogFragment.DeliveryInstructionsListener, CarrierServices.CarrierServiceListener {
    public static final int NO_FLAG = 0;
    /**
     * Adapter of the shipping options list. updateSubscriptionState and onCartUpdated read its
     * plusSection and shippingOptions, so onCreateContent must create it before either of them
     * runs.
     */
    public OrderSummaryAdapter shippingAdapter;

    /**
     * Set in onCreateContent only when the "feedback requested" preference is still false. While
     * it is true, back and home presses open the feedback dialog instead of leaving, and
     * showFeedbackDialog clears it.
     */
    public boolean feedbackPending;

    /**
     * Carrier last chosen in onCarrierSelected. It is kept so the pickup-location result (request
     * 1009) can send its system id together with the chosen location.
     */
    public CarrierService selectedCarrierService;
    public View ageLimitView;
    public NestedScrollView scrollView;
    public PromoCodeView promoCodeView;
    public SoltatorGoRestInterface api;

    public PlusSubscription plusSubscription;

    /**
     * Order returned by the last successful checkout call, or restored from saved state. It is
     * passed to deep-link handling and to completeCheckout.
     */
    public PurchaseOrderFull purchaseOrder;
    /**
     * Current cart, re-read from AddressFormatRegistry by id. refreshCart replaces it, and that is
     * where the copies held by the review controller are reassigned.
     */
    public CartBackend cart;
    /**
     * Id read from the launching intent. updateCartShipping and setupPaymentOptions look the cart
     * up by this value rather than through the cart field.
     */
    public long cartId;

    /**
     * Becomes true only when the availability check in setupPaymentOptions succeeds. It is sent
     * with the review-screen tracking and with trackOrderCreated.
     */
    public boolean googlePayEnabled;
    public FancyPriceView totalPriceView;

    /**
     * Turned on only for "us" carts where hasFedexOption or hasAtLeastOneFedexCarrierOption is
     * true and the remote "pick_up_locations" value is exactly "on". It is given to the shipping
     * adapter once, at creation.
     */
    public boolean pickupLocationsEnabled;

    /**
     * Shows the message both as a cart error and under the review controller's instructions field,
     * then scrolls to the summary and refreshes the shipping section. smoothScrollBy takes deltas,
     * so (0 - scrollX, top - scrollY) lands at x 0, y top. For example, scrollY 900 with top 300
     * scrolls by -600.
     */
    public static void showMessageAndScroll(FeedbackListener feedbackListener, OrderSummaryActivity2 orderSummaryActivity2, String message) {
        CartErrorNotifier.show(orderSummaryActivity2, message);
        ReviewOrderController reviewOrderController = orderSummaryActivity2.reviewOrderController;
        CheckoutUtils.showFieldError(reviewOrderController.activity, reviewOrderController.instructionsErrorView, message);
        int above = orderSummaryActivity2.summaryView.getTop();
        NestedScrollView nestedScrollView = orderSummaryActivity2.scrollView;
        if (nestedScrollView != null) {
            nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), above - nestedScrollView.getScrollY());
        }
        orderSummaryActivity2.refreshShippingSection();
    }

    /**
     * Runs only when the coupon splitter is in its variant or the IGNORE_COUPON_SPLIT_VARIANT
     * preference is true, and only when a voucher code exists. dismissReminder is called before
     * the new popup is built and stored in reminderPopup.
     */
    @Override
    public final void showCouponReminder() {
        CouponSplitter couponSplitter = this.couponSplitter;
        // The dispatcher is created before the checks but is used only as the popup's listener,
        // when a popup is built.
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, 21);
        if (couponSplitter.isInVariant() || couponSplitter.preferences.getBoolean("IGNORE_COUPON_SPLIT_VARIANT", false)) {
            VoucherCode code = couponSplitter.getVoucherCode();
            if (code != null) {
                couponSplitter.dismissReminder();
                VoucherApplyCallback applyCallback = new VoucherApplyCallback(couponSplitter, code);
                VoucherReminderPopup popup = new VoucherReminderPopup(this, applyCallback);
                couponSplitter.reminderPopup = popup;
                popup.body = code.getBodyCheckoutApply();
                popup.ctaCopy = code.getCheckoutCtaCopy();
                popup.listener = dispatcher;
                // Show the reminder one second after the screen opens
                new Handler(Looper.getMainLooper()).postDelayed(new ReminderTask(popup, 27), 1000L);
                // Tracking fires when the reminder is scheduled, not when it appears a second
                // later.
                couponSplitter.track(Analytics.AnalyticsEvent.CAMPAIGN_VOUCHER_CODE_CHECKOUT_REMINDER_SHOW, code, null);
            }
        }
    }

    /**
     * Blocks payment when the cart requires delivery instructions but none are entered: it shows
     * the error, scrolls the summary to the top and hides loading. Otherwise a ResultCallback
     * carrying the chosen option is run on the root view.
     */
    @Override
    public final void onPaymentSelectedWithInstructions(PaymentOption paymentOption) {
        if (this.cart.isDeliveryInstructionsRequired() && TextUtils.isEmpty(this.addressInfo.deliveryInstructions)) {
            CartErrorNotifier.show(this, R.string.please_choose_delivery_instruction);
            int above = this.summaryView.getTop();
            NestedScrollView nestedScrollView = this.scrollView;
            if (nestedScrollView != null) {
                // Same delta arithmetic as showMessageAndScroll: the scroll ends with the summary
                // view's top at the top of the viewport.
                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), above - nestedScrollView.getScrollY());
            }
            // Loading is cleared on the blocked path before returning.
            hideLoading();
            return;
        }
        CheckoutRunner.run(this.rootView, new ResultCallback(4, this, paymentOption));
    }

    @Override
    public final CartBackend getCart() {
        return this.cart;
    }

    /**
     * Picks the reorder tweak layout only when the remote value checkout_overview_change_address
     * is exactly 1. Any other value, including 0 or an unset value, gives the default layout.
     */
    @Override
    public final int getLayoutRes() {
        AppConfig appConfig = AppConfig.getInstance();
        TweakCategory tweakCategory = TweakCategory.worth_tasting_again;
        boolean useTweakLayout = false;
        if (appConfig.getLong("checkout_overview_change_address") == 1) {
            useTweakLayout = true;
        }
        if (useTweakLayout) {
            return R.layout.content_order_summary_tweak_reorder;
        }
        return R.layout.content_order_summary;
    }

    /**
     * Falls back to the helper's country code when no cart is loaded, so this can be called before
     * onCreateContent assigns the cart.
     */
    @Override
    public final String getShippingCountry() {
        CartBackend cartBackend = this.cart;
        if (cartBackend != null) {
            return cartBackend.shipping_country;
        }
        return CountryCodeHelper.getCountryCode();
    }

    /**
     * Applies the same delivery-instruction guard as onPaymentSelectedWithInstructions. Only when
     * instructions are present or not required does the base class place the order.
     */
    @Override
    public final void onPlaceOrderClicked() {
        if (this.cart.isDeliveryInstructionsRequired() && TextUtils.isEmpty(this.addressInfo.deliveryInstructions)) {
            CartErrorNotifier.show(this, R.string.please_choose_delivery_instruction);
            int above = this.summaryView.getTop();
            NestedScrollView nestedScrollView = this.scrollView;
            if (nestedScrollView != null) {
                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), above - nestedScrollView.getScrollY());
            }
            hideLoading();
        } else {
            super.onPlaceOrderClicked();
        }
    }

    /**
     * Only records the tracking event; the payment itself is not started here.
     */
    @Override
    public final void onAndroidPayClicked() {
        CheckoutTracker.track(this.cart, Analytics.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_ANDROID_PAY);
    }

    /** The screen's views the address update reaches. */
    public static final class OrderViews {
        public final TextInputLayoutWithEditText addressInput;

        /**
         * Looks up the address input once. It is built from onCreateContent, after the layout is
         * inflated, so findViewById can find the view.
         */
        OrderViews(android.app.Activity activity) {
            addressInput = activity.findViewById(R.id.address_input);
        }
    }

    public OrderViews orderViews;

    /**
     * Sets up the screen in a fixed order. Views are found first, then the cart is read with the
     * intent's cart id. Only after the cart exists are the promo view, merchant section and
     * shipping adapter built, because each of them takes the cart.
     */
    @Override
    public final void onCreateContent(Bundle bundle) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
        this.totalPriceView = this.findViewById(R.id.order_total);
        this.orderViews = new OrderViews(this);
        NestedScrollView nestedScrollView = this.findViewById(R.id.nested_scroll_view);
        this.scrollView = nestedScrollView;
        RecyclerView shippingRecyclerView = findViewById(R.id.shipping_options_recyclerview);
        Bundle extras = getIntent().getExtras();
        // Without extras there is no cart id, so the screen closes before any cart lookup.
        if (extras == null) {
            supportFinishAfterTransition();
            return;
        }
        // The start time is written only after extras are present, so a screen that closes at once
        // does not overwrite it.
        CoreApplication.instance.getPreferences().edit().putLong("checkout_flow_start_time", System.currentTimeMillis()).apply();
        CheckoutUtils.initCheckout();
        this.api = CountryCodeHelper.getRestInterface();
        this.cartId = extras.getLong("ARG_SHOPPING_CART_ID");
        // The next lines read shipping_country from this cart, so the registry must already hold a
        // cart for this id.
        this.cart = AddressFormatRegistry.getCart(this.cartId);
        // Pickup locations are checked only for US carts with a carrier option matching the flags
        // below; every other cart keeps them off.
        if ("us".equalsIgnoreCase(this.cart.shipping_country)) {
            CartBackend cartBackend = this.cart;
            if (cartBackend.hasFedexOption || cartBackend.hasAtLeastOneFedexCarrierOption()) {
                this.pickupLocationsEnabled = "on".equals(this.analysis.getString("pick_up_locations"));
            }
        }
        PromoCodeView promoCodeView = new PromoCodeView(this, this, this, this.cart, findViewById(R.id.order_summary), this.scrollView, this.analysis, this.preferences);
        this.promoCodeView = promoCodeView;
        new MerchantSectionController(this, this.cart, this.findViewById(R.id.content_merchant_section)).bind();
        this.ageLimitView = this.findViewById(R.id.age_limit_dk);
        // The adapter gets pickupLocationsEnabled as it stands now, so this field must be decided
        // before this line.
        this.shippingAdapter = new OrderSummaryAdapter(this, this.cart, this, this, this.pickupLocationsEnabled);
        shippingRecyclerView.setAdapter(shippingAdapter);

        OrderSummaryViewModel viewModel = this.viewModel;
        // The loader runs in the view model's coroutine scope with the default context and start
        // mode, so it is cancelled when the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OrderSummaryLoader(viewModel, null));

        // Plus subscription updates are observed for as long as this activity's lifecycle allows.
        this.viewModel.getPlusSubscription().observe(this, new com.stripe.android.payments.paymentlauncher.a_2(this, 14));

        if (!preferences.getBoolean("feedback requested", false)) {
            feedbackPending = true;
        }
        // On recreation, restores the order saved by onSaveInstanceState, so deep links and
        // completeCheckout still see it.
        if (bundle != null) {
            purchaseOrder = (PurchaseOrderFull) bundle.getSerializable("purchase_order_full");
        }
        // The payment items adapter is given the id of the cart just loaded.
        itemsAdapter.cartId = this.cart.id;
    }

    /**
     * The currency code comes from the cart when it has one, else from the default locale. For
     * example, a cart with no currency on a de_DE device gives EUR.
     */
    @Override
    public final void initReviewOrder() {
        String country = this.getShippingCountry();
        String currencyCode = null;
        CartBackend cartBackend = this.cart;
        if (cartBackend != null) {
            Currency currency = cartBackend.currency;
            if (currency != null) {
                currencyCode = currency.getCurrencyCode();
            }
        }
        if (currencyCode == null) {
            currencyCode = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        }
        // The review controller is rebuilt on each call and shown right away; refreshCart later
        // pushes updated carts into it.
        this.reviewOrderController = new ReviewOrderController(this, country, currencyCode, this.cart, null, this.addressFormat, this.summaryView, this.addressInfo, "Review order", true, this.appConfig);
        this.reviewOrderController.show(true);
    }

    /**
     * Stores the value as the delivery instructions and mirrors it into the review controller's
     * instructions field. It is used for the option picked on request 1000. initReviewOrder must
     * have run first, because the controller is read here.
     */
    @Override
    public final void setCouponCode(String value) {
        this.addressInfo.deliveryInstructions = value;
        this.reviewOrderController.instructionsField.getEditText().setText(value);
    }

    @Override
    public final void showHelp() {
        CheckoutFlow.openHelp(this);
    }

    @Override
    public final void onRetry() {
        // Runs the retry task on the root view through CheckoutRunner, the same way payments are
        // started.
        CheckoutRunner.run(this.rootView, new com.facebook.appevents.ml.a_2(this, 19));
    }

    @Override
    public final void onIceChanged(boolean enabled) {
        // Passes the new ice-pack choice to ImageLoader together with this screen and the current
        // cart, with the last flag set to true.
        ImageLoader.setIcePack(this, this, this.cart, enabled, true);
    }

    @Override
    public final void setupGooglePayButton() {
        // Only sets the layout the stub will inflate; nothing is inflated here.
        googlePayStub.setLayoutResource(R.layout.buy_with_googlepay_button);
    }

    /**
     * Builds the payment rows in order: the default row, then any country rows, with a Google Pay
     * row inserted at the top later if available, and a footer row appended last.
     */
    @Override
    public final void setupPaymentOptions() {
        if (FeatureFlags.isEnabled(1, this.cart)) {
            this.itemsAdapter.items.add(this.defaultRow);
            // The nl and be checks use the helper's country code, not the cart's shipping country.
            if ("nl".equals(CountryCodeHelper.getCountryCode())) {
                this.itemsAdapter.items.add(new NlRow());
            }
            if ("be".equals(CountryCodeHelper.getCountryCode())) {
                this.itemsAdapter.items.add(new BeRow());
            }

            long id = this.cartId;
            // This check uses the cart's shipping country, read again from the registry by cartId.
            if (CheckoutFlow.isSupported(AddressFormatRegistry.getCart(id).shipping_country)) {
                CheckoutFlow.getInstance();
                // Availability is answered asynchronously, so the Google Pay row can arrive after
                // the footer row. It is inserted at index 0 so it heads the list when it is added.
                CheckoutFlow.checkAvailability(this, new CheckoutFlow.LoadCallback() {
                    @Override
                    public final void onFailure() {
                        OrderSummaryActivity2.this.refreshSubmit();
                    }

                    @Override
                    public final void onSuccess() {
                        OrderSummaryActivity2 orderSummaryActivity2 = OrderSummaryActivity2.this;
                        orderSummaryActivity2.googlePayEnabled = true;
                        orderSummaryActivity2.itemsAdapter.items.add(0, new GpayRow());
                        OrderSummaryActivity2.this.itemsAdapter.notifyItemInserted(0);
                        OrderSummaryActivity2.this.refreshSubmit();
                    }
                });
            }
        }
        // The footer row is appended after every row added above, at the time this runs.
        if (FeatureFlags.isEnabled(2, this.cart)) {
            this.itemsAdapter.items.add(new FooterRow());
            this.itemsAdapter.notifyItemInserted(this.itemsAdapter.getItemCount());
        }
        // refreshSubmit runs now and again from either availability callback, so the submit state
        // follows the final row list.
        refreshSubmit();
    }

    /**
     * Passes the given orderId rather than the purchase order's own id, with both trailing flags
     * false.
     */
    @Override
    public final void startCheckoutWithAddress(String orderId) {
        // Uses pendingBody as last set by onPurchaseOrder, the PurchaseOrderEvent handler or
        // PaymentOrderListener.
        CheckoutFlow.completeCheckout(this, this.cart, this.pendingBody, this.purchaseOrder, this.itemsAdapter.getCurrentOption(), this.cartId, this.addressInfo, this.addressFormat, orderId, false, false);
    }

    /**
     * Opens the final address confirmation only when address_speed_bump is "on", a positive
     * cooldown in minutes is set, and more time than that has passed since the stored last-opened
     * time. For example, a cooldown of 30 gives 1,800,000 ms. A stored time of 0, the default,
     * passes the check.
     */
    @Override
    public final void showAddressSpeedBump() {
        TweakCategory tweakCategory = TweakCategory.worth_tasting_again;
        if ("on".equals(analysis.getString("address_speed_bump"))) {
            TweakCategory tweakCategory2 = TweakCategory.worth_tasting_again;
            Integer cooldownMinutes = analysis.getInteger(0, "address_speed_bump_cooldown");
            Long valueOf = null;
            // A missing, zero or negative cooldown leaves valueOf null, which turns the speed bump
            // off.
            if (cooldownMinutes != null && cooldownMinutes > 0) {
                valueOf = TimeUnit.MINUTES.toMillis(cooldownMinutes.longValue());
            }
            if (valueOf != null && System.currentTimeMillis() - preferences.getLong("LAST_TIME_WHEN_FINAL_DELIVERY_ADDRESS_CONFIRMATION_WAS_OPENED_IN_MILLIS", 0L) > valueOf) {
                Intent intent = new Intent(this, FinalDeliveryAddressConfirmationActivity.class);
                ReviewOrderController reviewOrderController = this.reviewOrderController;
                if (reviewOrderController != null) {
                    intent.putExtra("ARG_DISPLAY_ADDRESS", reviewOrderController.getAddressText());
                }
                AddressIntentData addressInfo = this.addressInfo;
                // The prefill flag is true only for an address not yet saved (empty addressId)
                // whose format has prefill data.
                intent.putExtra("ARG_HAS_USER_PREFILL", addressInfo != null && TextUtils.isEmpty(addressInfo.addressId) && CheckoutUtils.hasPrefill(this.addressFormat));
                intent.putExtra("ARG_PREFILL_PROPERTY", CheckoutUtils.getPrefillProperty(this.addressFormat));
                // No case for REQUEST_CONFIRM_ADDRESS exists in onActivityResult, so that result goes straight to
                // super.
                this.startActivityForResult(intent, CheckoutHelper.REQUEST_CONFIRM_ADDRESS);
            }
        }
    }

    /**
     * Scans the carrier details for a relay carrier and stops at the first one. hasRelay stays
     * false when there are no details or no relay. The twelve-entry array is read as six
     * name/value pairs.
     */
    @Override
    public final void trackReviewOrderShown() {
        CartBackend cartBackend = this.cart;
        if (cartBackend != null) {
            boolean hasRelay = false;
            if (cartBackend.carrier_service_details != null) {
                // Pickup availability is tracked only when carrier details exist.
                CarrierServices.trackPickupAvailability(cartBackend.id, this.pickupLocationsEnabled);
                Iterator<CarrierService> it = this.cart.carrier_service_details.iterator();
                while (true) {
                    if (it.hasNext()) {
                        CarrierService next = it.next();
                        if (CarrierServices.CarrierType.RELAY.equals(CarrierServices.getCarrierType(next))) {
                            hasRelay = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            CartBackend cartBackend2 = this.cart;
            Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.CHECKOUT_FLOW_SHOW_REVIEW_ORDER_SCREEN;
            Serializable[] serializableArr = new Serializable[12];
            serializableArr[0] = "Google Pay enabled";
            serializableArr[1] = this.googlePayEnabled;
            serializableArr[2] = "Cart total";
            CartBackend cartBackend3 = this.cart;
            serializableArr[3] = cartBackend3.total_amount;
            serializableArr[4] = "Cart shipping";
            serializableArr[5] = cartBackend3.shipping_amount;
            serializableArr[6] = "Existing customer";
            serializableArr[7] = CheckoutFlow.isExistingCustomer();
            serializableArr[8] = "Prefill";
            serializableArr[9] = CheckoutUtils.getPrefillProperty(this.addressFormat);
            serializableArr[10] = "Pickup locations";
            serializableArr[11] = hasRelay;
            CheckoutTracker.track(cartBackend2, analyticsEvent, serializableArr);
        }
    }

    /**
     * Stores the new cart first so refreshCart, which re-reads the registry, sees it. Then one
     * tracking event is sent per shipping option, with its position and the current interaction
     * count.
     */
    @Override
    public final void onCartUpdated(CartBackend cartBackend) {
        AddressFormatRegistry.storeCart(cartBackend);
        this.refreshCart();
        this.promoCodeView.cart = cartBackend;
        ShippingOptions shippingOptions = shippingAdapter.shippingOptions;
        if (shippingOptions != null) {
            int size = shippingOptions.options.size();
            // getOrNull guards each index, so a null entry still produces an event with empty
            // strings and a null price.
            for (int i = 0; i < size; i++) {
                CarrierService carrierService = CollectionUtils.getOrNull(i, shippingOptions.options);
                String carrierDisplayName = carrierService != null ? carrierService.carrierDisplayName : null;
                // A missing carrier name or service type is sent as an empty string rather than
                // null.
                if (carrierDisplayName == null) {
                    carrierDisplayName = "";
                }
                String serviceType = carrierService != null ? carrierService.service_type : null;
                if (serviceType == null) {
                    serviceType = "";
                }
                BigDecimal bigDecimal = null;
                long deliveryFrom = ViewBindings.parseDateMillis(carrierService != null ? carrierService.promisedDeliveryDateFrom : null);
                long deliveryTo = ViewBindings.parseDateMillis(carrierService != null ? carrierService.promisedDeliveryDateTo : null);
                if (carrierService != null) {
                    CartTotal cartTotal = carrierService.cart_total;
                    BigDecimal amount = cartTotal != null ? cartTotal.shipping_amount : null;
                    bigDecimal = amount;
                }
                CheckoutTracker.track(shippingOptions.cart, Analytics.AnalyticsEvent.CHECKOUT_REVIEW_ORDER_SCREEN, "carrier_display_name", carrierDisplayName, "shipping_price", bigDecimal, "shipping_option", serviceType, "estimated_delivery_time_min_hours", deliveryFrom, "estimated_delivery_time_max_hours", deliveryTo, "position_of_option", Integer.valueOf(i), "interaction_count", shippingOptions.interactionCount);
            }
            // Every event from one update carries the same count, and the count is raised once
            // afterwards, so the next update's events carry it plus one. An empty option list
            // leaves it unchanged.
            if (!shippingOptions.options.isEmpty()) {
                shippingOptions.interactionCount++;
            }
        }
    }

    /**
     * Relay carriers need a pickup point. The location picker opens with the cart's current
     * location if any, the merchant id and the carrier's system id, and its result (1009) finishes
     * the update. Other carriers update the cart at once with no pickup location.
     */
    @Override
    public final void onCarrierSelected(CarrierService carrierService) {
        this.selectedCarrierService = carrierService;

        if (CarrierServices.CarrierType.RELAY.equals(CarrierServices.getCarrierType(carrierService))) {
            Intent intent = new Intent(this, LocationPickerActivity.class);
            PickupLocation pickupLocation = cart.pickup_location_details;
            if (pickupLocation != null) {
                Location location = pickupLocation.location;
                if (location != null) {
                    intent.putExtra("location", location);
                }
            }
            intent.putExtra("merchant_id", cart.merchant_id);
            intent.putExtra("carrier_service_system_id", carrierService.carrierServiceSystemId);
            startActivityForResult(intent, 1009);
        } else {
            updateCartShipping(carrierService.carrierServiceSystemId, null);
        }
    }

    /**
     * Completes the body from screen state before posting. Instructions are always overwritten. A
     * null shipping email falls back to the payment address's email, then to the screen's full
     * address. A null shipping address takes the screen's full address.
     */
    public final void submitOrder(long id, final PurchaseOrderBody purchaseOrderBody) {
        purchaseOrderBody.shipping_instructions = addressInfo.deliveryInstructions;
        if (purchaseOrderBody.shipping.email == null) {
            if (purchaseOrderBody.payment.fullAddress != null) {
                purchaseOrderBody.shipping.email = purchaseOrderBody.payment.fullAddress.get("email");
            } else if (addressInfo.fullAddress != null) {
                purchaseOrderBody.shipping.email = addressInfo.fullAddress.get("email");
            }
        }
        if (purchaseOrderBody.shipping.fullAddress == null) {
            purchaseOrderBody.shipping.fullAddress = addressInfo.fullAddress;
        }
        showLoading();

        api.checkoutCart(id, purchaseOrderBody, CartContext.CHECKOUT).enqueue(new Callback<PurchaseOrderFull>() {
            @Override
            public final void onResponse(Call<PurchaseOrderFull> call, Response<PurchaseOrderFull> response) {
                OrderSummaryActivity2.this.hideLoading();
                if (response.isSuccessful()) {
                    OrderSummaryActivity2.this.purchaseOrder = response.body();
                    CheckoutFlow.trackOrderCreated(OrderSummaryActivity2.this.cart, OrderSummaryActivity2.this.googlePayEnabled);
                    // An order awaiting payment authorization sends the user to its
                    // pay_confirm_url. It opens in the in-app web view when
                    // android_pay_confirm_url_in_webview is 1, and otherwise in an external viewer
                    // in a new task.
                    if (Status.Awaiting_Payment_Auth.equals(OrderSummaryActivity2.this.purchaseOrder.status)) {
                        AppConfig config = AppConfig.getInstance();
                        Intent intent;
                        if (config.getLong("android_pay_confirm_url_in_webview") == 1) {
                            intent = new Intent(OrderSummaryActivity2.this, WebViewActivity.class);
                            intent.putExtra("web_url", OrderSummaryActivity2.this.purchaseOrder.pay_confirm_url);
                        } else {
                            intent = new Intent("android.intent.action.VIEW", Uri.parse(OrderSummaryActivity2.this.purchaseOrder.pay_confirm_url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        }
                        OrderSummaryActivity2.this.startActivity(intent);
                        // refreshSuppressed makes onResume skip refreshCart when the user comes
                        // back. The checkout is not completed on this path.
                        OrderSummaryActivity2.this.refreshSuppressed.set(true);
                        return;
                    }
                    OrderSummaryActivity2 orderSummaryActivity2 = OrderSummaryActivity2.this;
                    // Any other status completes checkout right away, using the new order's id.
                    CheckoutFlow.completeCheckout(orderSummaryActivity2, orderSummaryActivity2.cart, purchaseOrderBody, orderSummaryActivity2.purchaseOrder, orderSummaryActivity2.itemsAdapter.getCurrentOption(), id, OrderSummaryActivity2.this.addressInfo, OrderSummaryActivity2.this.addressFormat, OrderSummaryActivity2.this.purchaseOrder.id, false, false);
                } else {
                    OrderSummaryActivity2.this.hideLoading();
                    // Shows the server's error message when the error body parses and carries one,
                    // else the generic text.
                    ErrorResponse errorResponse = AppHelpers.parseErrorResponse(response);
                    OrderSummaryActivity2.this.showError(errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : OrderSummaryActivity2.this.getString(R.string.oops_error));
                }
            }

            @Override
            public final void onFailure(Call<PurchaseOrderFull> call, Throwable th) {
                // A transport failure clears loading and shows a generic message.
                OrderSummaryActivity2.this.hideLoading();
                OrderSummaryActivity2.this.showError(OrderSummaryActivity2.this.getString(R.string.oops_error));
            }
        });
    }

    /**
     * Returns the entered address field whenever the screen holds an address map, and uses the
     * shipping prefill only when it does not. A present map without the key returns null without
     * looking at the prefill.
     */
    public final String getAddressField(String key) {
        AddressIntentData addressInfo = this.addressInfo;
        if (addressInfo != null && addressInfo.address != null) {
            return addressInfo.address.containsKey(key) ? addressInfo.address.get(key) : null;
        } else if (this.addressFormat != null && this.addressFormat.prefill != null && this.addressFormat.prefill.getShipping() != null && this.addressFormat.prefill.getShipping().address != null && this.addressFormat.prefill.getShipping().address.containsKey(key)) {
            return this.addressFormat.prefill.getShipping().address.get(key);
        } else {
            return null;
        }
    }

    /**
     * showLoading, hideLoading and onPaymentOptionSelected are synchronized on this activity, so
     * calls to them do not interleave across threads.
     */
    @Override
    public final synchronized void showLoading() {
        super.showLoading();
    }

    /**
     * Fills a missing shipping address, preferring the address map over the full address;
     * submitOrder later falls back to the full address only. The registry then checks prices and
     * calls onSubmit to post through submitOrder.
     */
    public final void checkPriceAndSubmit(long id, final PurchaseOrderBody purchaseOrderBody, final boolean fromGooglePay) {
        if (purchaseOrderBody.shipping.fullAddress == null && addressInfo != null) {
            if (addressInfo.address != null) {
                purchaseOrderBody.shipping.fullAddress = addressInfo.address;
            } else if (addressInfo.fullAddress != null) {
                purchaseOrderBody.shipping.fullAddress = addressInfo.fullAddress;
            }
        }
        AddressFormatRegistry.placeOrder(this, id, cart, purchaseOrderBody, new AddressFormatRegistry.OrderCallbacks() {
            @Override
            public final boolean shouldShowPriceChangeDialog() {
                if (fromGooglePay) {
                    Analysis config = analysis;
                    TweakCategory category = TweakCategory.worth_tasting_again;
                    if (config.getInteger(0, "price_change_gpay_dialog_checkout") == 1) {
                        return true;
                    }
                }

                boolean z = false;
                Analysis config = analysis;
                TweakCategory category = TweakCategory.worth_tasting_again;
                if (config.getInteger(0, "price_change_regular_dialog_checkout") == 1) {
                    z = true;
                }

                return z;
            }

            @Override
            public final void onError(String message) {
                AppCompatActivity activity = OrderSummaryActivity2.this;
                if (activity != null) {
                    Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
                }

                hideLoading();

                NestedScrollView nestedScrollView = OrderSummaryActivity2.this.scrollView;
                if (nestedScrollView != null) {
                    nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY());
                }
            }

            @Override
            public final void onCartUpdated(CartBackend cartBackend) {
                OrderSummaryActivity2.this.onCartUpdated(cartBackend);
            }

            @Override
            public final void onSubmit(long cartId, PurchaseOrderBody body) {
                OrderSummaryActivity2.this.submitOrder(cartId, body);
            }

            @Override
            public final void showLoading() {
                OrderSummaryActivity2.this.showLoading();
            }

            @Override
            public final void hideLoading() {
                OrderSummaryActivity2.this.hideLoading();
            }
        });
    }

    @Override
    public final synchronized void hideLoading() {
        super.hideLoading();
    }

    /**
     * Marks feedback as requested, both in memory and in preferences, before showing. Later back
     * presses then leave normally, and screens created afterwards start with feedbackPending
     * false.
     */
    public final void showFeedbackDialog() {
        feedbackPending = false;
        this.preferences.edit().putBoolean("feedback requested", true).apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tell_us_how_to_improve);
        builder.setMessage(R.string.checkout_feedback_message);
        // Close, give feedback, dismiss and cancel each get their own listener object bound to
        // this activity.
        builder.setNegativeButton(R.string.close, new com.stripe.android.camera.d_2(this, 6));
        builder.setPositiveButton(R.string.give_feedback, new com.stripe.android.stripecardscan.scanui.b_2(this, 5));
        DialogListener dialogListener = new DialogListener(this, 1);
        builder.setOnDismissListener(dialogListener);
        builder.setOnCancelListener(new ActivityCancelListener(this, 0));
        builder.create().show();
    }

    /**
     * Keeps the body in pendingBody, then posts it with submitOrder directly, without the price
     * check in checkPriceAndSubmit.
     */
    @Override
    public final void onPurchaseOrder(PurchaseOrderBody purchaseOrderBody) {
        pendingBody = purchaseOrderBody;
        submitOrder(cart.id, purchaseOrderBody);
    }

    /**
     * Computes subscription state from the cart still held, then re-reads the cart from the
     * registry by its id and rebinds every view that depends on it.
     */
    public final void refreshCart() {
        updateSubscriptionState();
        cart = AddressFormatRegistry.getCart(cart.id);
        // An empty cart finishes the screen, and the rest of this method is skipped.
        if (cart == null || cart.items == null || cart.items.isEmpty()) {
            supportFinishAfterTransition();
            return;
        }
        promoCodeView.orderSummary.bind(cart, false);
        if (cart.currency != null && cart.total_amount != null) {
            // The total is updated only when both the amount and the currency are known; otherwise
            // the previous price stays.
            totalPriceView.setPrice(cart.total_amount, cart.currency);
        }
        promoCodeView.updateCouponViews(cart);

        shippingAdapter.refresh();

        // The address format loads asynchronously. When it arrives, the summary is rebound with
        // its ship_to; a null format clears shipTo. Errors are ignored.
        AddressFormatRegistry.loadAddressFormat(this, new AddressFormatRegistry.AddressCallback() {
            @Override
            public final void onAddressLoaded(AddressFormat addressFormat) {
                ShipTo shipTo = null;
                if (addressFormat != null) {
                    shipTo = addressFormat.ship_to;
                }

                OrderSummaryActivity2 orderSummaryActivity2 = OrderSummaryActivity2.this;
                OrderSummary.SummaryBinder orderSummary = orderSummaryActivity2.promoCodeView.orderSummary;
                orderSummary.shipTo = shipTo;
                orderSummary.bind(orderSummaryActivity2.cart, false);
            }

            @Override
            public final void onError(String message) {
            }
        }, cart.shipping_country);

        // The age limit notice is shown only for merchants whose country is "dk" in any letter
        // case, and hidden in every other case.
        if (cart.merchant != null && cart.merchant.getCountry() != null && "dk".equalsIgnoreCase(cart.merchant.getCountry())) {
            ageLimitView.setVisibility(View.VISIBLE);
        } else {
            ageLimitView.setVisibility(View.GONE);
        }

        // The review controller exists only after initReviewOrder, so it is updated only when
        // present.
        ReviewOrderController reviewOrderController = this.reviewOrderController;
        if (reviewOrderController != null) {
            reviewOrderController.cart = this.cart;
            reviewOrderController.refresh();
        }
    }

    /**
     * Builds the update from the stored cart, keeping its coupon code, country, state, ice pack
     * and zip, and changing only the carrier and pickup location. A null pickupLocation means
     * none.
     */
    public final void updateCartShipping(String carrierServiceSystemId, String pickupLocation) {
        showLoading();
        // Read from the registry by cartId, so the kept values come from the last stored cart.
        final CartBackend currentCart = AddressFormatRegistry.getCart(this.cartId);// get the old cart backend data
        String offerId = null;
        Coupon coupon = currentCart.coupon_discount;
        if (coupon != null) {
            offerId = coupon.code;
        }
        final PutCartBody cartBody = new PutCartBody(offerId, currentCart.shipping_country, currentCart.shipping_state, currentCart.ice_pack, currentCart.shipping_zip, carrierServiceSystemId, pickupLocation);
        this.api.updateCart(this.cartId, cartBody, CartContext.CHECKOUT, null).enqueue(new Callback<CartBackend>() {
            // Refreshes the shipping list, then shows the parsed server message or the generic
            // one. The response is null for a transport failure.
            public final void handleError(Response<?> response) {
                shippingAdapter.refresh();
                ErrorResponse errorResponse = AppHelpers.parseErrorResponse(response);
                showError(errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : OrderSummaryActivity2.this.getString(R.string.oops_error));
            }

            @Override
            public final void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                if (response.isSuccessful()) {
                    CartBackend updatedCart = response.body();
                    onCartUpdated(updatedCart);
                } else {
                    handleError(response);
                }
                // Loading is hidden after both outcomes and after onCartUpdated has run.
                hideLoading();
            }

            @Override
            public final void onFailure(Call<CartBackend> call, Throwable th) {
                handleError(null);
                hideLoading();
            }
        });
    }

    /**
     * Plus counts as eligible only when a subscription and a cart currency exist, the
     * subscription's currency code matches the cart's ignoring case, and the cart is not excluded.
     * A null code is compared as an empty string, so it does not match.
     */
    public final void updateSubscriptionState() {
        boolean plusEligible = (this.plusSubscription != null && cart != null && cart.currency != null && (this.plusSubscription.getCurrencyCode() == null ? "" : this.plusSubscription.getCurrencyCode()).equalsIgnoreCase(this.cart.currency.getCurrencyCode()) && !ImageLoader.isPlusExcluded(cart));

        PlusSection plusSection1 = shippingAdapter.plusSection;
        plusSection1.enabled = plusEligible;
        plusSection1.refresh();

        ShippingOptions shippingOptions2 = shippingAdapter.shippingOptions;
        shippingOptions2.plusEnabled = plusEligible;
        shippingOptions2.refresh();

        PromoCodeView promoCodeView = this.promoCodeView;
        PlusSubscription plusSubscription = this.plusSubscription;
        OrderSummary.SummaryBinder orderSummary = promoCodeView.orderSummary;
        PlusSubscriptionStatus status = plusSubscription != null ? plusSubscription.getStatus() : null;
        String name = status != null ? status.name() : null;
        boolean plusActive = false;
        // Plus counts as active when the status name equals ACTIVE ignoring case. Failing that, it
        // counts as active when validUntil is set and diffIn returns zero or more days.
        if (StringsKt.equals(name, PlusSubscriptionStatus.ACTIVE.name(), true)) {
            plusActive = true;
        } else {
            if (plusSubscription != null) {
                Date validUntil = plusSubscription.getValidUntil();
                if (validUntil != null) {
                    plusActive = ViewBindings.diffIn(new Date(), validUntil, TimeUnit.DAYS) >= 0;
                }
            }
        }

        orderSummary.plusActive = plusActive;
        orderSummary.plusSubscription = plusSubscription;
        // Marks the summary for rebinding; it is not rebound here.
        promoCodeView.orderSummary.refreshNeeded = true;
    }

    /**
     * After the base class handles the selection, reloads the address format for the entered
     * country, lowercased, with loading shown first. With no country, nothing more happens;
     * offline, only an error is shown.
     */
    @Override
    public final synchronized void onPaymentOptionSelected(PaymentOption paymentOption, boolean byUser) {
        super.onPaymentOptionSelected(paymentOption, byUser);

        FeedbackListener feedbackListener = new NoOpFeedbackListener();
        String addressField = getAddressField("country");
        if (!TextUtils.isEmpty(addressField)) {
            if (AppUtils.isNetworkConnected()) {
                showLoading();
                AddressFormatRegistry.loadAddressFormat(this, new CheckoutAddressCallback(feedbackListener, this, addressField), addressField.toLowerCase());
            } else {
                CartErrorNotifier.show(this, getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * Each handled code breaks to the super call, so the base class also receives every result.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 1004:
            // For both address results, when the pending order has no coupon, the promo view is
            // reset to its add-coupon state.
            case BillingAddressActivity.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("ARG_ADDRESS_INTENT_DATA") && intent.hasExtra("PURCHASE_ORDER")) {
                    PurchaseOrderBody body = pendingBody;
                    if (body != null && body.coupon_code == null) {
                        PromoCodeView promoCodeView = this.promoCodeView;
                        promoCodeView.addPromoButton.setVisibility(View.VISIBLE);
                        promoCodeView.removeCouponButton.setVisibility(View.GONE);
                        promoCodeView.promoCodeInput.setText(null);
                    }
                }
                break;
            // The pickup location result sends the saved carrier with the chosen location id.
            // Nothing happens when either one is missing.
            case 1009:
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    if (intent.hasExtra("pickup_location")) {
                        PickupLocation pickupLocation = (PickupLocation) intent.getSerializableExtra("pickup_location");

                        CarrierService carrierService = this.selectedCarrierService;
                        if (carrierService != null && pickupLocation != null) {
                            updateCartShipping(carrierService.carrierServiceSystemId, pickupLocation.id);
                        }
                    }
                }
                break;
            case 1006:
                // The ice pack is switched on only when the extra is present and true.
                if (resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("ARG_ICE_PACK_ACCEPTED") && intent.getBooleanExtra("ARG_ICE_PACK_ACCEPTED", false)) {
                    onIceChanged(true);
                }
                break;
            case 1000:
                // Unlike the other cases, resultCode is not checked here; only the presence of the
                // option extra matters.
                if (intent != null && intent.hasExtra("ARG_SELECTED_OPTION")) {
                    OptionBackend option = (OptionBackend) intent.getSerializableExtra("ARG_SELECTED_OPTION");
                    if (option != null) {
                        setCouponCode(option.name);
                    }
                }
                break;
            case 564:
                if (resultCode == Activity.RESULT_OK) {
                    // The cart this returns is discarded; refreshCart reads the cart again itself.
                    AddressFormatRegistry.getCart(cartId);
                    refreshCart();
                }
                break;
            case 4456:
                // Only a successful result with intent data is tracked.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    CheckoutTracker.track(cart, Analytics.AnalyticsEvent.CHECKOUT_FLOW_ANDROID_PAY_SUCCESS);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Hides the keyboard first. A pending feedback request takes the back press and shows the
     * dialog; otherwise the exit is tracked and the base class handles it.
     */
    @Override
    public final void onBackPressed() {
        this.promoCodeView.hideKeyboard();
        if (this.feedbackPending) {
            showFeedbackDialog();
        } else {
            CheckoutUtils.trackExit("Review order", "", cart);
            super.onBackPressed();
        }
    }

    /**
     * Events carrying an orderId are stored as pendingBody and submitted with the price check in
     * its Google Pay mode. A null orderId is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PurchaseOrderEvent orderEvent) throws Throwable {
        if (orderEvent.orderId == null) {
            CoreApplication app = CoreApplication.instance;
            return;
        }
        pendingBody = orderEvent.body;
        checkPriceAndSubmit(orderEvent.orderId, pendingBody, true);
    }

    /**
     * Handles only deep links with this payment scheme, and only when a payment option is
     * selected. The option receives the link and the current purchase order, with loading shown
     * first.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            if ("vivinopayment2".equals(data.getScheme())) {
                PaymentOption currentOption = this.itemsAdapter.getCurrentOption();
                if (currentOption != null) {
                    showLoading();
                    currentOption.handleDeepLink(data, this.purchaseOrder);
                }
            }
        }
    }

    /**
     * For this item id, a pending feedback request takes the press and shows the dialog. Otherwise
     * the exit is tracked and the base class handles the item.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            if (this.feedbackPending) {
                showFeedbackDialog();
                this.promoCodeView.hideKeyboard();
                return true;
            }
            CheckoutUtils.trackExit("Review order", "", this.cart);
            this.promoCodeView.hideKeyboard();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Skips the refresh while refreshSuppressed is set, as it is after leaving for payment
     * confirmation in submitOrder.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!this.refreshSuppressed.get()) {
            this.refreshCart();
        }
    }

    /**
     * Only a non-null order is saved; it pairs with the restore in onCreateContent.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.purchaseOrder != null) {
            bundle.putSerializable("purchase_order_full", this.purchaseOrder);
        }
    }

    /**
     * Opens the ice pack info for this cart; an accepted result comes back as request 1006 and
     * switches the ice pack on.
     */
    @Override
    public final void onIcePackInfoClicked() {
        Intent intent = new Intent(this, IcePackInfoActivity.class);
        intent.putExtra("ARG_SHOPPING_CART_ID", this.cartId);
        startActivityForResult(intent, 1006);
    }

    /**
     * Marker interface with no methods; NoOpFeedbackListener is the implementation created in
     * onPaymentOptionSelected.
     */
    public interface FeedbackListener {
    }
}
