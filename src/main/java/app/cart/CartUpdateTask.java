/*
 * Performs one of two jobs chosen by mode, reusing the same fields with different types in each.
 * In mode 0 it stores a key from OidcSecurityUtil in a shared holder and signals a Condition under
 * its lock, so a thread waiting on that condition can read the result. In mode 1 it makes blocking
 * Retrofit execute() calls: it lists the user's carts, caches them, checks the ship-to format for
 * the country, and puts each matching cart back with its state or zip replaced. Per-cart outcomes
 * and the last error then go to the UI thread through CallbackDispatchTask.
 */
package app.cart;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import api.CountryCodeHelper;

import com.facebook.internal.security.OidcSecurityUtil;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.R;

import retrofit2.Response;

import app.wine.helpers.AppHelpers;

import kotlin.jvm.internal.Ref;

import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.support.InjectedContextListener;
import app.support.CallbackDispatchTask;
import app.support.AddressFormatRegistry;
import app.support.AppUtils;

/**
 * Runs one of two jobs, chosen by the constructor used: an OIDC security call, or
 * an update of the user's carts with a changed state or zip code.
 */
public final class CartUpdateTask implements Runnable {

    /**
     * Selects the job {@link #run()} performs: 0 for the OIDC call, 1 for the cart update.
     */
    public final int mode;

    /**
     * Mode 1 stores the Activity and the AddressFormatRegistry.Callback here; mode 0 stores the
     * ReentrantLock and its Condition, and run casts them according to mode.
     */
    public final Object target, callback;

    /**
     * The country code carts are matched against in mode 1; in mode 0, the value passed to
     * OidcSecurityUtil.getRawKeyFromEndPoint.
     */
    public final String country;

    /**
     * In mode 1 these are Strings: the name of the changed field and its new value. In mode 0 they
     * hold the URL and the holder of the fetched key.
     */
    public final Serializable fieldName, fieldValue;

    @Override
    public final void run() {

        // Only the two constructors set mode, to 1 or 0, so each run takes one of these cases.
        switch (this.mode) {

            case 0:

                // Fetches the raw key whose id is country into the holder, then wakes the thread
                // waiting on the condition.
                ((Ref.ObjectRef<String>) this.fieldValue).element = OidcSecurityUtil.getRawKeyFromEndPoint(this.country);
                ((ReentrantLock) this.target).lock();
                // Condition.signal must run while the owning lock is held, or ReentrantLock throws
                // IllegalMonitorStateException; the key is stored before signalling, and finally
                // releases the lock even if signal throws.
                try {
                    ((Condition) this.callback).signal();
                } finally {
                    ((ReentrantLock) this.target).unlock();
                }

                break;

            case 1:

                final String countryCode = this.country;
                final String field = (String) this.fieldName;
                final String fieldVal = (String) this.fieldValue;

                final Activity activity = (Activity) this.target;
                final AddressFormatRegistry.Callback registryCallback = (AddressFormatRegistry.Callback) this.callback;

                final ArrayList<CartBackend> availableCartsFromActivity = AddressFormatRegistry.cachedCarts;

                // Maps each cart id that reached an update attempt to whether it succeeded; carts
                // skipped by the country or ship-to checks get no entry.
                final HashMap<Long, Boolean> updatedCartsViaCode =
                        new HashMap<>();

                // Holds a short label of the failed step and the detail message; each failure
                // overwrites them, so the callback sees only the last one.
                String errorMessageFromNet = null;
                String errorMessage = null;
                boolean getCartsFailed, fetchShipToCountryFailed, updateCartFailed;

                getCartsFailed = fetchShipToCountryFailed = updateCartFailed = false;
                // Stays false when there is no network, the cart list fails or is missing, or any
                // per-cart step fails.
                boolean success = false;

                if (AppUtils.isNetworkConnected()) {
                    // Get the carts to check that are in the same country.
                    Response<ArrayList<CartBackend>> responseGetCarts = null;
                    try {
                        // execute() blocks until the reply arrives, so this must run off the UI
                        // thread; an IOException leaves the response null, which is reported below
                        // as responseGetCarts is null.
                        responseGetCarts = CountryCodeHelper.getInstance().getRestInterface().getCarts().execute();
                    } catch (IOException e) {
                        // Not needed
                    }

                    if (responseGetCarts != null) {
                        if (responseGetCarts.isSuccessful()) {
                            final ArrayList<CartBackend> carts = responseGetCarts.body();

                            // The fetched list is cached before it is checked for null or walked.
                            AddressFormatRegistry.storeCarts(carts);

                            if (carts != null) {
                                // The address format for countryCode is requested once per cart,
                                // so three carts mean three identical getAddressFormat calls.
                                for (int cc = 0; cc < carts.size(); cc++) {
                                    final CartBackend cb = carts.get(cc);

                                    // Fetch ship to's for country.
                                    Response<AddressFormat> response = null;
                                    try {
                                        response = CountryCodeHelper.getInstance().getRestInterface().
                                                getAddressFormat(countryCode).execute();
                                    } catch (IOException e) {
                                        fetchShipToCountryFailed = true;
                                        errorMessageFromNet = "fetch ship to failed";
                                        errorMessage = e.getMessage();
                                    }

                                    // A null response, from an IOException, skips this cart
                                    // after setting the failure flag.
                                    if (response != null) {
                                        if (response.isSuccessful()) {
                                            final AddressFormat af = response.body();
                                            // A missing body gives a null ShipTo, which is still
                                            // passed to both checks.
                                            final ShipTo remapShipTo = af != null ? af.ship_to : null;

                                            // Only carts shipping to the given country are updated, and only if the ship-to check passes.
                                            if (InjectedContextListener.isSupported(remapShipTo) || InjectedContextListener.isAvailable(remapShipTo)) {
                                                // Carts in other countries are left unchanged: with
                                                // countryCode US, a cart whose shipping_country is
                                                // CA is skipped and gets no entry in
                                                // updatedCartsViaCode.
                                                if (cb.shipping_country.equals(countryCode)) {
                                                    // Update cart
                                                    final PutCartBody pcb = new PutCartBody(
                                                            cb.coupon_discount != null ? cb.coupon_discount.code : null, cb.shipping_country,
                                                            "state".equals(field) ? fieldVal : cb.shipping_state,
                                                            cb.ice_pack, "zip".equals(field) ? fieldVal : cb.shipping_zip,
                                                            null, null
                                                    );

                                                    // The body above copies the cart's coupon code if
                                                    // any, country, state, ice pack and zip, replacing
                                                    // only the state or zip when field names it; any
                                                    // other field name leaves both unchanged.
                                                    Response<CartBackend> updateCartResponse = null;
                                                    try {
                                                        // An IOException marks this cart as failed in the
                                                        // map and sets updateCartFailed.
                                                        updateCartResponse = CountryCodeHelper.getInstance().getRestInterface().
                                                                updateCart(cb.id, pcb, null, null).execute();
                                                    } catch (IOException e) {
                                                        updatedCartsViaCode.put(cb.id, false);
                                                        updateCartFailed = true;
                                                        errorMessageFromNet = "update cart failed";
                                                        errorMessage = e.getMessage();
                                                    }

                                                    if (updateCartResponse != null) {
                                                        if (updateCartResponse.isSuccessful()) {
                                                            updatedCartsViaCode.put(cb.id, true);
                                                            AddressFormatRegistry.storeCart(updateCartResponse.body());
                                                        } else {
                                                            updatedCartsViaCode.put(cb.id, false);

                                                            ErrorResponse errorBody = null;
                                                            if (updateCartResponse.errorBody() != null) {
                                                                errorBody = AppHelpers.parseErrorResponse(updateCartResponse);
                                                            }

                                                            // Prefers the server's parsed error message and
                                                            // falls back to the HTTP status message when no
                                                            // error body parses.
                                                            if (errorBody != null && errorBody.getError() != null)
                                                                errorMessage = errorBody.getError().getMessage();
                                                            else
                                                                errorMessage = updateCartResponse.raw().message();

                                                            updateCartFailed = true;
                                                            errorMessageFromNet = "update cart failed";
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // The message is recorded only while the activity is
                                            // alive, but the failure flag below is set either way,
                                            // so success still becomes false.
                                            if (activity != null && !activity.isFinishing()) {
                                                ErrorResponse errorBody = null;
                                                if (response.errorBody() != null) {
                                                    errorBody = AppHelpers.parseErrorResponse(response);
                                                }

                                                if (errorBody != null && errorBody.getError() != null)
                                                    errorMessage = errorBody.getError().getMessage();
                                                else
                                                    errorMessage = response.raw().message();

                                                errorMessageFromNet = "fetch ship to failed";
                                            }
                                            fetchShipToCountryFailed = true;
                                        }
                                    }
                                }
                            }

                            // If carts is null or empty, the loop is skipped and this still yields
                            // true. Carts skipped because of an IOException count as
                            // failures.
                            success = !fetchShipToCountryFailed && !getCartsFailed && !updateCartFailed;
                        } else {
                            // A non-2xx cart list response; success keeps its false default.
                            getCartsFailed = true;
                            errorMessageFromNet = "responseGetCarts was NOT successful";
                            errorMessage = responseGetCarts.raw().message();
                        }
                    } else {
                        errorMessageFromNet = errorMessage = "responseGetCarts is null";
                    }
                } else {
                    // Without a connection no request is made, and the message comes from the
                    // activity's string resources.
                    errorMessageFromNet = errorMessage = activity.getString(R.string.no_internet_connection);
                }

                // The callback is posted to the UI thread only while the activity is alive;
                // otherwise it is never called.
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(
                            new CallbackDispatchTask(success, registryCallback, updatedCartsViaCode,
                                    errorMessageFromNet, errorMessage, 1)
                    );
                }

                break;
        }
    }

    /**
     * Instantiates a cart update task, {@link AddressFormatRegistry.Callback} <b>callback</b> will be called
     * when task finishes.
     */
    public CartUpdateTask(FragmentActivity activity, AddressFormatRegistry.Callback callback,
                          String countryCode, String fieldName, String fieldVal) {
        // Mode 1 keeps the field name and value as Strings, which run casts back.
        this.mode = 1;
        this.country = countryCode;
        this.fieldName = fieldName;
        this.fieldValue = fieldVal;
        this.target = activity;
        this.callback = callback;
    }

    /**
     * Creates a task that passes its arguments to {@link OidcSecurityUtil}.
     */
    public CartUpdateTask(URL targetURL, Ref.ObjectRef<String> s,
                          String unitID, ReentrantLock l, Condition c) {
        // Mode 0 puts the holder in fieldValue, where run writes the key, and the lock and
        // condition in target and callback.
        this.mode = 0;
        this.fieldName = targetURL;
        this.fieldValue = s;
        this.country = unitID;
        this.target = l;
        this.callback = c;
    }

}
