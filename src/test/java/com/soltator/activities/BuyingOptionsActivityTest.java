/*
 * Walks one purchase of a wine with a market price from the buying options screen to the order
 * summary, all against StubServer.shared(). The test signs in, sets the user's state to CA, and
 * stores a vintage on the server and locally. It then gives the vintage a market price and a
 * checkout price. It drives BuyingOptionsActivity's quantity picker and age question, then builds
 * the cart screen and order summary from the intents each screen starts, checking what each shows
 * against the cart the server holds.
 */
package com.soltator.activities;

import static com.soltator.workers.WorkerTestSupport.await;
import static com.soltator.workers.WorkerTestSupport.awaitValue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.AllMerchantsActivity;
import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import api.CountryCodeHelper;
import stubs.server.StubServer;

/** Buying a wine with a market price: the picked quantity goes into the cart on the server and the cart screen lists it with its total, as its order summary does; the merchants list has the merchant. */
@RunWith(RobolectricTestRunner.class)
public class BuyingOptionsActivityTest {

    @Test
    public void thePickedQuantityGoesIntoTheCartAndTheCartScreenShowsIt() throws Exception {
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
        // The state is stored before the screen opens, so the screen reads it when it loads.
        CoreApplication.instance.getPreferences().edit().putString("pref_key_state", "CA").apply();
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Basket Red", "Basket Estate", "Napa", "us", 1, "2019");
        StubServer.shared().setMarketPrice(vintage.id, "25.00", "USD", "vc");
        StubServer.shared().addCheckoutPrice(vintage.id, 41L, 3, 1L, "25.00", "USD");   // the merchant selling it

        BuyingOptionsActivity activity = Robolectric.buildActivity(BuyingOptionsActivity.class,
                new Intent().putExtra("VINTAGE_ID", (long) vintage.id)).setup().get();
        // The add-to-cart button shows only once the price has loaded, which happens off the main
        // thread.
        await(() -> activity.addToCart.getVisibility() == View.VISIBLE);
        activity.addToCart.performClick();
        // Idling lets the quantity bottom sheet be shown and found under its "quantity" tag.
        shadowOf(Looper.getMainLooper()).idle();
        QuantityPickerBottomSheetDialogFragment picker =
                (QuantityPickerBottomSheetDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("quantity");
        // One tap on plus sets the two bottles asserted below.
        picker.binding.plus.performClick();
        picker.binding.addToCart.performClick();
        // The first add asks the age question; yes goes on with the add.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits until the activity starts the cart screen, which happens after the cart has been
        // updated.
        Intent cart = awaitValue(() -> shadowOf(activity).peekNextStartedActivity());
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        // Reads the cart straight from the server through the REST interface, independently of any
        // screen.
        assertEquals(2, CountryCodeHelper.getRestInterface().getCarts().execute().body().get(0).items.get(0).bottle_count);

        ShoppingCartActivity screen = Robolectric.buildActivity(ShoppingCartActivity.class, cart).setup().get();
        await(() -> screen.findViewById(R.id.checkout) != null);
        // The line listing the items is the first child of the checkout button's parent.
        TextView items = (TextView) ((ViewGroup) screen.findViewById(R.id.checkout).getParent()).getChildAt(0);
        assertEquals("2 x Basket Red 2019", items.getText().toString().trim());
        // Two bottles at 25.00 USD make $50.
        assertEquals("$50", ((TextView) screen.findViewById(R.id.total_price)).getText().toString());

        screen.findViewById(R.id.checkout).performClick();
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The order summary shows the same $50 total as the cart screen.
        assertEquals("$50", ((TextView) summary.promoCodeView.orderSummary.view.findViewById(R.id.total_price)).getText().toString());

        // The merchant bought from is among the market's merchants.
        AllMerchantsActivity merchants = Robolectric.buildActivity(AllMerchantsActivity.class).setup().get();
        assertEquals("Merchant 41", merchants.adapter.merchants.get(0).getName());
    }
}
