package app.support;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.soltator.databasemanager.vivinomodels.ExplorePrice;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import api.CountryCodeHelper;
import retrofit2.Call;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The app's memory of the user's shopping carts (as the backend last sent them) and of the
 * address format of each country it has asked for. Carts are read and written under the lock of
 * {@link #cachedCarts}.
 */
public final class AddressFormatRegistry {

    /** The carts last received, in the backend's order. Lock it while reading it. */
    public static final ArrayList<CartBackend> cachedCarts = new ArrayList<>();

    /** The cart being checked out, null when none is. */
    private static CartBackend currentCart;

    /** The address formats received, by the country code they were asked for with. */
    public static final Map<String, AddressFormat> addressFormats = new HashMap<>();

    /** The country codes each cart's merchant ships to, by cart id. */
    public static final Map<Long, ArrayList<String>> shippingCountries = new HashMap<>();

    private AddressFormatRegistry() {
    }

    /** Binds a screen to an address format: told a field's new value, and the format to show ship-to by. */
    public interface AddressFormatListener {
        void onFieldChanged(String code);

        void bindShipTo(AddressFormat model);
    }

    /**
     * Told the address format of a country once it is known, or why it could not be had.
     * Called on the main thread.
     */
    public interface AddressCallback {
        void onAddressLoaded(AddressFormat addressFormat);

        void onError(String errorMessage);
    }

    /**
     * Told how saving a changed delivery state or zip code to the carts went: on failure, what
     * failed, the message to show and, by cart id, which carts took the change.
     */
    public interface Callback {
        void onSaved();

        void onSaveFailed(String failure, String message, Map<Long, Boolean> savedByCart);
    }

    /**
     * Stands for the screen and cart a cart update for a found address was made for, so a failed
     * update can be reported on that screen.
     */
    public interface AddressResolvedListener {
    }

    /** Told the country code that was looked up. */
    public interface ResultListener {
        void onResult(String countryCode);
    }

    /** Replaces the carts with the given ones; null leaves none. */
    public static void storeCarts(ArrayList<CartBackend> carts) {
        synchronized (cachedCarts) {
            cachedCarts.clear();
            if (carts != null) {
                cachedCarts.addAll(carts);
            }
        }
    }

    /** Puts a cart in place of the one with its id, or adds it; stores its merchant. */
    public static void storeCart(CartBackend cart) {
        if (cart == null) {
            return;
        }
        if (cart.merchant != null) {
            MerchantUtils.save(cart.merchant);
        }
        synchronized (cachedCarts) {
            for (int i = 0; i < cachedCarts.size(); i++) {
                if (cachedCarts.get(i).id == cart.id) {
                    cachedCarts.set(i, cart);
                    return;
                }
            }
            cachedCarts.add(cart);
        }
    }

    /** The id of the given cart. */
    public static long cartIdOf(CartBackend cart) {
        return cart.id;
    }

    /** The cart with this id, null when there is none. */
    public static CartBackend getCart(long cartId) {
        synchronized (cachedCarts) {
            for (CartBackend cart : cachedCarts) {
                if (cart.id == cartId) {
                    return cart;
                }
            }
        }
        return null;
    }

    /** The cart at this merchant, null when there is none. */
    public static CartBackend getCartBackend(long merchantId) {
        synchronized (cachedCarts) {
            for (CartBackend cart : cachedCarts) {
                if (cart.merchant_id == merchantId) {
                    return cart;
                }
            }
        }
        return null;
    }

    /** A copy of the carts. */
    public static ArrayList<CartBackend> getCarts() {
        synchronized (cachedCarts) {
            return new ArrayList<>(cachedCarts);
        }
    }

    public static void removeCart(long cartId) {
        synchronized (cachedCarts) {
            for (int i = 0; i < cachedCarts.size(); i++) {
                if (cachedCarts.get(i).id == cartId) {
                    cachedCarts.remove(i);
                    return;
                }
            }
        }
    }

    /** The cart's order is shown: the cart is no longer kept among the open carts. */
    public static void markOrderViewed(long cartId) {
        removeCart(cartId);
    }

    public static void setCurrentCart(CartBackend cart) {
        currentCart = cart;
    }

    /**
     * Gives the callback the address format of a country: at once when it is known, else once
     * the backend has answered (a format received is kept). A failed request gives the backend's
     * message, or the HTTP status message; no connection gives the no-internet message.
     */
    public static void loadAddressFormat(Context context, final AddressCallback callback, final String countryCode) {
        AddressFormat known;
        synchronized (addressFormats) {
            known = addressFormats.get(countryCode);
        }
        if (known != null) {
            callback.onAddressLoaded(known);
            return;
        }
        if (!AppUtils.isNetworkConnected()) {
            callback.onError(context.getString(R.string.no_internet_connection));
            return;
        }
        CountryCodeHelper.getRestInterface().getAddressFormat(countryCode).enqueue(new retrofit2.Callback<AddressFormat>() {
            @Override
            public void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
                if (response.isSuccessful()) {
                    synchronized (addressFormats) {
                        addressFormats.put(countryCode, response.body());
                    }
                    callback.onAddressLoaded(response.body());
                } else {
                    callback.onError(errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<AddressFormat> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    /**
     * Whether a checkout has sent a full delivery address with a cart update, so the cart is
     * priced for that address.
     */
    public static boolean fullAddressSubmitted;

    /**
     * What placing an order needs from its screen: the price check's answers, the order to submit
     * and the screen's loading state.
     */
    public interface OrderCallbacks {
        /** Whether a changed price is put to the user before the order is placed. */
        boolean shouldShowPriceChangeDialog();

        void onError(String message);

        /** The cart as the backend has it now, when its total changed. */
        void onCartUpdated(CartBackend cart);

        /** Places the order. */
        void onSubmit(long cartId, PurchaseOrderBody body);

        void showLoading();

        void hideLoading();
    }

    /**
     * Checks the cart's price before its order is placed: the backend's cart is fetched; when its
     * total is the one shown, the order is submitted. When it changed, the screen gets the new
     * cart and, if it asks for it, the user confirms the new price before the order goes; else it
     * goes at once.
     */
    public static void placeOrder(final Activity activity, final long cartId, final CartBackend cart, final PurchaseOrderBody body, final OrderCallbacks callbacks) {
        callbacks.showLoading();
        CountryCodeHelper.getRestInterface().getCarts().enqueue(new retrofit2.Callback<ArrayList<CartBackend>>() {
            @Override
            public void onResponse(Call<ArrayList<CartBackend>> call, Response<ArrayList<CartBackend>> response) {
                callbacks.hideLoading();
                CartBackend fresh = null;
                if (response.isSuccessful() && response.body() != null) {
                    for (CartBackend each : response.body()) {
                        if (each.id == cartId) {
                            fresh = each;
                        }
                    }
                }
                if (fresh == null) {
                    callbacks.onError(response.isSuccessful() ? activity.getString(R.string.oops_error) : errorMessage(response));
                    return;
                }
                storeCart(fresh);
                boolean changed = fresh.total_amount != null && cart.total_amount != null && fresh.total_amount.compareTo(cart.total_amount) != 0;
                if (!changed) {
                    callbacks.onSubmit(cartId, body);
                    return;
                }
                callbacks.onCartUpdated(fresh);
                if (!callbacks.shouldShowPriceChangeDialog()) {
                    callbacks.onSubmit(cartId, body);
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.checkout_price_changed_title)
                        .setMessage(R.string.checkout_price_changed_message)
                        .setPositiveButton(R.string.ok, (dialog, which) -> callbacks.onSubmit(cartId, body))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }

            @Override
            public void onFailure(Call<ArrayList<CartBackend>> call, Throwable t) {
                callbacks.hideLoading();
                callbacks.onError(activity.getString(R.string.no_internet_connection));
            }
        });
    }

    /** The message of a failed response's error body, else its HTTP status message. */
    private static String errorMessage(Response<?> response) {
        try {
            ErrorResponse error = response.errorBody() == null ? null
                    : new Gson().fromJson(response.errorBody().string(), ErrorResponse.class);
            if (error != null && error.getError() != null && error.getError().getMessage() != null) {
                return error.getError().getMessage();
            }
        } catch (IOException | RuntimeException e) {
            // Not JSON: the status message below says enough.
        }
        return response.message();
    }

    /**
     * The analytics properties of a cart's price, as name and value in turn: its id. A price not
     * stored locally (null) gives none.
     */
    public static List<Serializable> trackingParams(ExplorePrice price) {
        List<Serializable> params = new ArrayList<>();
        if (price != null) {
            params.add("Price id");
            params.add(price.getId());
        }
        return params;
    }
}
