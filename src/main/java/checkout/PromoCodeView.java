/*
 * Drives the promo-code section of an order summary. The constructor finds the views and wires the
 * add, apply, remove and keyboard actions. It builds an error dialog that the user cannot cancel.
 * It binds the cart to a SummaryBinder with shipping, tax, discount, credit and details hidden.
 * applyPromoCode sends a cart update carrying the code and the cart's shipping fields. On success
 * it replaces the stored cart and shows whether the coupon was accepted. updateCouponViews
 * switches between the add and remove buttons and collapses the code entry frame.
 */
package checkout;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import analytics.Analytics;
import app.binders.ActionClickListener;
import app.binders.ClickDispatcher;
import app.checkout.OrderSummaryActivity2;
import app.ui.dialog.DismissDialogListener;
import editing.EditorActionHandler;
import handlers.ClickHandler;
import app.wine.helpers.AppHelpers;
import api.CountryCodeHelper;
import app.support.Analysis;
import support.OrderSummary;
import support.PreferenceTracker;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

public final class PromoCodeView {
    public static final int DEFAULT_VALUE = 0;

    public Context context;
    public OrderSummary.Listener listener;

    public interface PromoCodeCallbacks {
    }

    /**
     * Replaced by each successful applyPromoCode response, and the next update request reads its
     * shipping fields from it.
     */
    public CartBackend cart;
    public OrderSummary.SummaryBinder orderSummary;

    /**
     * One dialog is reused for every rejected coupon; its message is overwritten before each show.
     */
    public AlertDialog errorDialog;
    public EditText promoCodeInput;
    public ViewGroup promoCodeFrame;
    public View promoFrame;
    public View addPromoButton;
    public View removeCouponButton;
    public PromoCodeCallbacks callbacks;
    /**
     * Its track() runs after an apply request returns, but only when the caller asked for
     * tracking.
     */
    public PreferenceTracker loader;
    public View applyPromoButton;

    public PromoCodeView(Context context, OrderSummary.Listener listener, final PromoCodeCallbacks callbacks, CartBackend cart, View orderSummaryView, NestedScrollView scrollView, Analysis analysis, SharedPreferences sharedPreferences) {
        this.context = context;
        this.cart = cart;
        this.orderSummary = new OrderSummary.SummaryBinder(context, orderSummaryView);

        this.listener = listener;
        this.callbacks = callbacks;

        TextView headerTextView = (TextView) orderSummaryView.findViewById(R.id.order_summary_heading);
        headerTextView.setText(R.string.your_order);

        promoFrame = orderSummaryView.findViewById(R.id.promo_frame);
        addPromoButton = orderSummaryView.findViewById(R.id.add_promo_code);
        applyPromoButton = orderSummaryView.findViewById(R.id.apply_promo_code);
        promoCodeInput = (EditText) orderSummaryView.findViewById(R.id.promo_code);
        promoCodeFrame = (ViewGroup) orderSummaryView.findViewById(R.id.enter_promo_code_frame);
        removeCouponButton = orderSummaryView.findViewById(R.id.remove_coupon_code);

        addPromoButton.setOnClickListener(new ActionClickListener(2, this, scrollView, context));

        promoCodeInput.setOnEditorActionListener(new EditorActionHandler(this, 1));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // Not cancelable, so only the OK button closes the coupon error.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DismissDialogListener(3));
        errorDialog = alertDialogBuilder.create();

        // The remove handler gets the cart object as it is now; a later cart assignment in
        // applyPromoCode does not change the object this handler holds.
        removeCouponButton.setOnClickListener(new ClickHandler(3, this, listener, cart));

        applyPromoButton.setOnClickListener(new ClickDispatcher(this, 10));

        // The flags are set before bind, so even the first rendering hides these rows.
        OrderSummary.SummaryBinder binder = orderSummary;
        binder.showShipping = false;
        binder.showTax = false;
        binder.showDiscount = false;
        binder.showCredit = false;
        binder.showDetails = false;
        binder.bind(cart, false);

        loader = new PreferenceTracker(analysis, sharedPreferences);
    }

    /**
     * An empty or null code returns before progress is shown, so no request is sent.
     */
    public final void applyPromoCode(final String promoCode, final boolean trackResult) {
        if (TextUtils.isEmpty(promoCode)) {
            return;
        }
        listener.showProgress();
        CartBackend cartBackend = cart;
        // The body carries the new code plus the current cart's shipping country, state, ice pack,
        // zip, carrier service and pickup location.
        CountryCodeHelper.getRestInterface().updateCart(cart.id, new PutCartBody(promoCode, cartBackend.shipping_country, cartBackend.shipping_state, cartBackend.ice_pack, cartBackend.shipping_zip, cartBackend.carrier_service_system_id, cartBackend.pickup_location_id), CartContext.CHECKOUT, null).enqueue(new retrofit2.Callback<CartBackend>() {
            @Override
            public final void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
                if (trackResult) {
                    // Tracking happens before the success check, so it also runs for failed
                    // responses.
                    loader.track();
                }
                // Progress is hidden first on every response path.
                listener.hideProgress();
                if (response.isSuccessful()) {
                    cart = response.body();
                    Coupon coupon_discount = cart.coupon_discount;
                    // With no coupon in the new cart, no dialog or analytics event fires, but the
                    // listener still gets the updated cart.
                    if (coupon_discount != null) {
                        // A coupon without a code means the server rejected it
                        if (TextUtils.isEmpty(coupon_discount.code)) {
                            Analytics.getInstance().track(Analytics.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_APPLY_COUPON, "Result", "Invalid", "Message", cart.coupon_discount.message, "Promo Code", promoCode);
                            AlertDialog dialog = errorDialog;
                            String str2 = cart.coupon_discount.message;
                            dialog.setMessage(str2);
                            errorDialog.show();
                        } else {
                            removeCouponButton.setVisibility(View.VISIBLE);
                            Analytics.getInstance().track(Analytics.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_APPLY_COUPON, "Result", "Valid", "Message", cart.coupon_discount.message, "Promo Code", promoCode);
                        }
                    }
                    OrderSummary.Listener summaryListener = listener;
                    summaryListener.onCartUpdated(cart);
                } else if (response.errorBody() != null) {
                    ErrorResponse parseErrorBody = AppHelpers.parseErrorResponse(response);
                    // Falls back to the generic oops_error text when the body cannot be parsed or
                    // has no error object.
                    String message = (parseErrorBody == null || parseErrorBody.getError() == null) ? context.getString(R.string.oops_error) : parseErrorBody.getError().getMessage();
                    ((OrderSummaryActivity2) callbacks).showError(message);
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_APPLY_COUPON, "Result", "Invalid", "Message", message, "Promo Code", promoCode);
                }
            }

            @Override
            public final void onFailure(retrofit2.Call<CartBackend> call, Throwable th) {
                // A network failure clears progress and shows a generic error.
                listener.hideProgress();
                String message = context.getString(R.string.oops_error);
                ((OrderSummaryActivity2) callbacks).showError(message);
                Analytics.getInstance().track(Analytics.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_APPLY_COUPON, "Result", "Invalid", "Message", message, "Promo Code", promoCode);
            }
        });
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(promoCodeInput.getWindowToken(), 0);
    }

    /**
     * Unlike the keyboard hiding at the end of applyPromoCode, this uses the application window
     * token and also clears the input's focus.
     */
    public final void hideKeyboard() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(promoCodeInput.getApplicationWindowToken(), 0);
        promoCodeInput.clearFocus();
    }

    /**
     * Example: a coupon with code "WELCOME" shows remove and hides add. A null coupon, or one with
     * an empty code, does the reverse. The entry frame is hidden either way.
     */
    public final void updateCouponViews(CartBackend cartBackend) {
        Coupon coupon = cartBackend.coupon_discount;
        if (coupon == null || TextUtils.isEmpty(coupon.code)) {
            removeCouponButton.setVisibility(View.GONE);
            addPromoButton.setVisibility(View.VISIBLE);
        } else {
            removeCouponButton.setVisibility(View.VISIBLE);
            addPromoButton.setVisibility(View.GONE);
        }
        promoCodeFrame.setVisibility(View.GONE);
    }
}
