/*
 * Drives the checkout's shipping step the way the app reaches it. open() puts a vintage on the
 * shared StubServer, adds it to a cart over the REST interface, copies the server's carts into
 * AddressFormatRegistry and can change that stored cart. It then lets CheckoutNavigation start the
 * step from a throwaway activity and builds the step from the captured intent. typeAddress fills
 * the address form, and each test presses Continue and looks for an OrderSummaryActivity start.
 */
package com.soltator.checkout.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.InstructionsBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.ShippingOptionsBackend;
import com.soltator.workers.WorkerTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import api.CountryCodeHelper;
import app.support.AddressFormatRegistry;
import checkout.CheckoutNavigation;
import soltator.web.app.R;
import stubs.server.StubServer;

/**
 * The checkout's shipping step, opened as CheckoutNavigation opens it for a cart: Continue goes on
 * to the cart's order summary, but not while a required address field or delivery instructions the
 * merchant requires are empty.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutShippingActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test places an order in a signed-in cart, so a user is signed in before each one.
        WorkerTestSupport.setUp();
        WorkerTestSupport.signIn();
    }

    /**
     * Takes a flag so a test can make the cart's merchant require delivery instructions. Otherwise
     * the cart is left as the server returned it.
     */
    private static CheckoutShippingActivity open(boolean instructionsRequired) throws Exception {
        Vintage vintage = WorkerTestSupport.storeServerVintage(StubServer.shared(), "Shipping Red", "Shipping Estate", "Napa", "us", 1, "2019");
        CartBackend cart = CountryCodeHelper.getRestInterface()
                .addItemToCart(new PostCartBody(vintage.id, 1, 78L, 25.0), "us", "CA", null, "Test").execute().body();
        // The step looks the cart up by id, so the server's carts are stored here, after the item
        // is added; storing them earlier would miss this cart.
        AddressFormatRegistry.storeCarts(CountryCodeHelper.getRestInterface().getCarts().execute().body());
        if (instructionsRequired) {
            // The stand-in's merchants name no delivery instructions: this one requires them (2)
            CartBackend stored = AddressFormatRegistry.getCart(cart.id);
            // The merchant is replaced on the stored cart object before the step is built, so the
            // step already sees the requirement when it first reads the cart.
            stored.merchant = new MerchantBackend();
            stored.merchant.shipping_options = new ShippingOptionsBackend();
            stored.merchant.shipping_options.deliveryInstructions = new InstructionsBackend();
            stored.merchant.shipping_options.deliveryInstructions.support = 2;
        }
        // A plain Activity only acts as the caller: openShippingInfo's intent is taken from its
        // shadow, so the step gets exactly the extras the navigation code sets.
        android.app.Activity review = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CheckoutNavigation.openShippingInfo(review, "Test", "Shipping info", cart.id, null, null, null, null, false);
        Intent step = Shadows.shadowOf(review).getNextStartedActivity();
        return Robolectric.buildActivity(CheckoutShippingActivity.class, step).setup().get();
    }

    /** Types a US address (shipping lines: name, street, street2, zip, city, state, country) with the city given. */
    public static void typeAddress(CheckoutShippingActivity activity, String city) throws Exception {
        // The form controller appears later than setup(), and the form's fields are only there
        // once it does, so typing waits for it.
        WorkerTestSupport.await(() -> activity.formController != null);
        android.view.ViewGroup fields = activity.findViewById(R.id.address_form);
        // Each entry goes to the form child at the same index, so the order here must follow the
        // form's field order. The empty third entry is the optional second street line, and an
        // empty city makes one required field empty.
        String[] typed = {"Bo Buyer", "5 Oak Ave", "", "94105", city, "CA", "us"};
        for (int i = 0; i < typed.length; i++) {
            ((com.soltator.views.TextInputLayoutWithEditText) fields.getChildAt(i)).setText(typed[i]);
        }
    }

    @Test
    public void continueGoesOnToTheCartsOrderSummary() throws Exception {
        CheckoutShippingActivity activity = open(false);
        typeAddress(activity, "San Francisco");
        activity.findViewById(R.id.continue_button).performClick();

        // getNextStartedActivity would return null if Continue had not started anything, and the
        // call below would then fail with a null pointer.
        Intent summary = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The default of 0 makes a missing cart id fail, rather than match.
        assertEquals((long) activity.cart.id, summary.getLongExtra("ARG_SHOPPING_CART_ID", 0));
    }

    @Test
    public void requiredDeliveryInstructionsLeftEmptyKeepTheStep() throws Exception {
        CheckoutShippingActivity activity = open(true);
        typeAddress(activity, "San Francisco");
        activity.findViewById(R.id.continue_button).performClick();
        // With the instructions empty, Continue must start nothing, so the queue of started
        // activities stays empty.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // Typing the instructions is the only change, which shows that they alone were holding the
        // step back.
        activity.deliveryInstructionsInput.setText("Leave at the back door");
        activity.findViewById(R.id.continue_button).performClick();
        assertEquals(OrderSummaryActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRequiredAddressFieldLeftEmptyKeepsTheStep() throws Exception {
        CheckoutShippingActivity activity = open(false);
        // Passing an empty city leaves the other fields filled, so the check depends on that one
        // required field.
        typeAddress(activity, "");
        activity.findViewById(R.id.continue_button).performClick();

        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
