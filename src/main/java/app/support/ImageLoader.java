package app.support;

import androidx.recyclerview.widget.RecyclerView;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import api.CountryCodeHelper;
import support.OrderSummary;
import util.OrderImageCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * Cart options shared by the cart screens: the ice pack switch and its listeners, and the checks
 * for a changed shipping location.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Told when an image has loaded. */
    public interface ImageCallback {
        void onSuccess();
    }

    /** The ice pack option row of a cart: its switch and its info button. */
    public interface CartOptionsListener {
        void onOptionChanged(boolean enabled);

        void onInfoClicked();
    }

    /** The order summary's ice pack row: its switch and its info link. */
    public interface ShippingListener {
        void onIceChanged(boolean enabled);

        void onIcePackInfoClicked();
    }

    /** Follows a cart update: started, the updated cart, finished. */
    public interface UpdateCallback {
        void onCartUpdated(CartBackend cart);

        void onStarted();

        void onFinished();
    }

    /**
     * Sends the cart with the ice pack option set to icePack, keeping its other choices. inCheckout
     * marks the update as made during checkout. The callback hears onStarted first and onFinished
     * last; onCartUpdated in between when the server accepted the change.
     */
    public static void updateCart(final Context context, final UpdateCallback callback, CartBackend cart,
                                  boolean icePack, boolean inCheckout) {
        PutCartBody body = new PutCartBody(cart.coupon_discount == null ? null : cart.coupon_discount.code,
                cart.shipping_country, cart.shipping_state, icePack, cart.shipping_zip,
                cart.carrier_service_system_id, cart.pickup_location_id);
        callback.onStarted();
        CountryCodeHelper.getRestInterface().updateCart(cart.id, body, inCheckout ? CartContext.CHECKOUT : null, null)
                .enqueue(new Callback<CartBackend>() {
                    @Override
                    public void onResponse(Call<CartBackend> call, Response<CartBackend> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onCartUpdated(response.body());
                        } else {
                            CartErrorNotifier.show(context, R.string.cart_update_failed);
                        }
                        callback.onFinished();
                    }

                    @Override
                    public void onFailure(Call<CartBackend> call, Throwable t) {
                        CartErrorNotifier.show(context, R.string.cart_update_failed);
                        callback.onFinished();
                    }
                });
    }

    /**
     * Sends the cart with the ice pack option set as the order summary's switch has it; the summary
     * shows progress meanwhile and gets the updated cart.
     */
    public static void setIcePack(Context context, final OrderSummary.Listener listener, CartBackend cart, boolean icePack, boolean inCheckout) {
        updateCart(context, new UpdateCallback() {
            @Override
            public void onCartUpdated(CartBackend updated) {
                listener.onCartUpdated(updated);
            }

            @Override
            public void onStarted() {
                listener.showProgress();
            }

            @Override
            public void onFinished() {
                listener.hideProgress();
            }
        }, cart, icePack, inCheckout);
    }

    /** Whether Plus benefits are left out for the cart. */
    public static boolean isPlusExcluded(CartBackend cart) {
        return cart.plus_excluded;
    }

    /**
     * Loads the bottle picture of a cart summary, with the caches, fade and placeholder as set;
     * the callback names the picture and hears when it is shown.
     */
    public static final class Builder {
        public final Activity activity;
        public final View view;
        public boolean useMemoryCache = true;
        public boolean useDiskCache = true;
        public boolean crossFade = true;
        public boolean showPlaceholder = true;

        public Builder(Activity activity, View view) {
            this.activity = activity;
            this.view = view;
        }

        /** fit scales the picture into its view; centerCrop then crops it to fill the view. */
        public void load(OrderImageCallback callback, boolean fit, boolean centerCrop) {
            Uri uri = callback.getImageUri();
            RequestCreator request = Picasso.get().load(uri);
            if (!useMemoryCache) {
                request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            }
            if (!useDiskCache) {
                request.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
            }
            if (!crossFade) {
                request.noFade();
            }
            if (!showPlaceholder) {
                request.noPlaceholder();
            }
            if (fit) {
                request.fit();
                if (centerCrop) {
                    request.centerCrop();
                } else {
                    request.centerInside();
                }
            }
            request.into((ImageView) view.findViewById(R.id.bottle_image), callback);
        }
    }

    /** Whether value was entered and differs from the stored one. */
    public static boolean valueChanged(String value, String stored) {
        return !TextUtils.isEmpty(value) && !value.equals(stored);
    }

    /** Whether the entered country, state or zip differs from the cart's shipping location. */
    public static boolean locationChanged(CartBackend cart, String state, String zip, String country) {
        return valueChanged(country, cart.shipping_country) || valueChanged(state, cart.shipping_state)
                || valueChanged(zip, cart.shipping_zip);
    }

    /**
     * Whether the cart has no shipping country yet, so the countries its merchant ships to are
     * needed to pick one.
     */
    public static boolean needsShippingLocations(CartBackend cart) {
        return TextUtils.isEmpty(cart.shipping_country);
    }

    /** A cart row's wine and the context it is shown in. */
    public static final class Request {
        public final Context context;
        public final Vintage wine;

        public Request(Context context, Vintage wine) {
            this.context = context;
            this.wine = wine;
        }

        /** The row; merchant is the shop the wine is in the cart of. */
        public static final class Holder extends RecyclerView.ViewHolder {
            public MerchantBackend merchant;

            public Holder(View itemView) {
                super(itemView);
            }

            public MerchantBackend getMerchant() {
                return merchant;
            }
        }
    }
}
