package com.soltator.checkout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import api.CountryCodeHelper;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.support.AddressFormatRegistry;
import stubs.server.StubServer;

/**
 * The confirmation of a placed order, opened as the checkout ends: its number, the e-mail the
 * confirmation goes to and the offer to add its bottles to the cellar; the user now counts as an
 * existing customer.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationActivityTest {

    @Test
    public void showsTheOrdersNumberEmailAndBottles() throws Exception {
        WorkerTestSupport.setUp();
        com.soltator.databasemanager.vivinomodels.User me = new com.soltator.databasemanager.vivinomodels.User();
        me.id = (long) WorkerTestSupport.signIn().getId();
        database.DatabaseHelper.getUserDao().insert(me);
        app.support.SessionHelper.initialize(null);
        try {
            // What Picasso's own start-up provider does on a device.
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(WorkerTestSupport.context()).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per class loader
        }
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Placed Red", "Placed Estate", "Napa", "us", 1, "2019");
        CartBackend cart = CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(vintage.id, 3, 76L, 20.0), "us", "CA", null, "Test").execute().body();
        PurchaseOrderBody body = new PurchaseOrderBody();
        body.shipping = new PurchaseOrderBody.Party();
        body.shipping.email = "ada@example.com";
        PurchaseOrderFull order = CountryCodeHelper.getRestInterface().checkoutCart(cart.id, body, null).execute().body();
        AddressFormatRegistry.storeCarts(CountryCodeHelper.getRestInterface().getCarts().execute().body());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmationActivity.class)
                .putExtra("purchase_order_full", (java.io.Serializable) order).putExtra("ARG_SHOPPING_CART_ID", cart.id);
        OrderConfirmationActivity activity = Robolectric.buildActivity(OrderConfirmationActivity.class, intent).setup().get();

        assertTrue(activity.binding.orderNumber.getText().toString().contains(order.id));
        assertTrue(activity.binding.email.getText().toString().contains("ada@example.com"));
        assertEquals(activity.getResources().getQuantityString(com.soltator.checkout.R.plurals.order_confirmation_add_cellar_title, 3, 3),
                activity.binding.addCellarTitle.getText().toString());
        for (int i = 0; i < 750 && !checkout.CheckoutFlow.isExistingCustomer(); i++) {
            Thread.sleep(20);
        }
        assertEquals(Integer.valueOf(1), database.DatabaseHelper.getUserDao().load(me.id).purchase_order_count);
    }
}
