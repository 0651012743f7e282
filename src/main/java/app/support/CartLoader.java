package app.support;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;

import com.soltator.restmanager.vivinomodels.CartBackend;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import api.CountryCodeHelper;
import app.events.CartChangedEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user's carts again while a carts screen shows them: the carts are stored, their number
 * kept in the preferences ("carts_count"), and a CartChangedEvent posted on the handler's thread.
 */
public final class CartLoader {
    public final Handler handler;
    public final SharedPreferences preferences;
    private Call<ArrayList<CartBackend>> pending;

    public CartLoader(Handler handler, SharedPreferences preferences) {
        this.handler = handler;
        this.preferences = preferences;
    }

    /** The load under way, or null. */
    public synchronized Call<ArrayList<CartBackend>> getPending() {
        return pending;
    }

    /** Loads the carts for the screen, unless a load is under way; nothing is told once it is finishing. */
    public synchronized void refresh(final Activity activity) {
        if (pending != null) {
            return;
        }
        pending = CountryCodeHelper.getRestInterface().getCarts();
        pending.enqueue(new Callback<ArrayList<CartBackend>>() {
            @Override
            public void onResponse(Call<ArrayList<CartBackend>> call, Response<ArrayList<CartBackend>> response) {
                finished(call);
                if (response.isSuccessful() && response.body() != null && !activity.isFinishing()) {
                    AddressFormatRegistry.storeCarts(response.body());
                    preferences.edit().putInt("carts_count", response.body().size()).apply();
                    handler.post(() -> EventBus.getDefault().post(new CartChangedEvent()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CartBackend>> call, Throwable t) {
                finished(call);
            }
        });
    }

    /** Stops the load under way, if any. */
    public synchronized void cancel() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
    }

    private synchronized void finished(Call<ArrayList<CartBackend>> call) {
        if (pending == call) {
            pending = null;
        }
    }
}
